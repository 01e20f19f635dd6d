package com.velriria.lllw;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Shared by the home, mine and grain-circle tests: server calls made as another client would, list rows. */
public final class HomeSupport {
    private HomeSupport() {
    }

    public static HomeActivity openHome() {
        HomeActivity h = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.settle();
        return h;
    }

    /** A registered user who paid the membership: an agent. */
    public static String agent(String phone) {
        String id = TestSupport.newUser(phone, "pw123456", "经纪人" + phone.substring(9));
        TestSupport.payMembership(id);
        return id;
    }

    /** Answers the gallery (get-content) intent the host just started with the photo. */
    public static void pickPhoto(android.app.Activity host, java.io.File photo) {
        android.content.Intent asked = org.robolectric.Shadows.shadowOf(host).getNextStartedActivity();
        org.robolectric.Shadows.shadowOf(host).receiveResult(asked, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        TestSupport.settle();
    }

    /** POSTs the form (name, value, ...) to the backend stand-in's api; returns the answer's text. */
    public static String call(String api, String... kv) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < kv.length; i += 2) {
            body.add(kv[i], kv[i + 1]);
        }
        Request req = new Request.Builder().url(TestSupport.server().url() + "/api/" + api).post(body.build()).build();
        try (okhttp3.Response res = new OkHttpClient().newCall(req).execute()) {
            return res.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Drops the app-wide LocalBroadcastManager, whose receivers would otherwise outlive a test. */
    public static void freshLocalBroadcasts() {
        try {
            java.lang.reflect.Field f = android.support.v4.content.LocalBroadcastManager.class.getDeclaredField("mInstance");
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The latest dialog's texts, joined by "|" (title, message, buttons). */
    public static String dialogText() {
        StringBuilder out = new StringBuilder();
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out, null);
        return out.toString();
    }

    /** Taps the latest dialog's button (or text) that reads label. */
    public static void tapDialog(String label) {
        texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new StringBuilder(), label);
        TestSupport.settle();
    }

    private static void texts(View v, StringBuilder out, String tap) {
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString();
            out.append(out.length() > 0 ? "|" : "").append(t);
            if (t.equals(tap)) {
                v.performClick();
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out, tap);
            }
        }
    }

    /** The text of the view id below v. */
    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The list's row at position, made by its adapter (its clicks reach the screen's handlers). */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }
}
