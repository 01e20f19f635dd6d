package com.velriria.lllw;

import android.os.Looper;

import com.lzy.okgo.OkGo;

import okhttp3.Dispatcher;

import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: runs the main looper until every request and its callback are done. */
public final class TestSupport {
    private TestSupport() {
    }

    public static void settle() {
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 15000;
        int quiet = 0;
        while (quiet < 3) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("requests still running after 15 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            quiet = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0 ? quiet + 1 : 0;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
