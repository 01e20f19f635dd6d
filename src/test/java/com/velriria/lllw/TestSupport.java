package com.velriria.lllw;

import android.content.Context;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.velriria.lllw.utils.SPUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.AccountApi;
import backend.Server;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shared by the tests: the backend stand-in, users, and running the main looper until requests are done. */
public final class TestSupport {
    private TestSupport() {
    }

    /** The addresses the app's requests named in this test, before the client pointed them at the stand-in. */
    public static final List<String> requested = new CopyOnWriteArrayList<>();

    /** The app sent requests, each to an https address. */
    public static void assertSentOverHttps() {
        assertFalse(requested.isEmpty());
        for (String url : requested) {
            assertTrue(url, url.startsWith("https://"));
        }
    }

    public static Server server() {
        return TestMyAPP.server;
    }

    /** Runs the main looper until every request and its callback are done. */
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

    /** Stores a registered ordinary user on the server, as registration does; returns its userid. */
    public static String newUser(String phone, String password, String name) {
        return AccountApi.addUser(server(), phone, password, name);
    }

    /** The app's state after a login of that user: user id, role and token kept. */
    public static void loginAs(String userid) {
        Context c = RuntimeEnvironment.getApplication();
        Map<String, Object> u = server().find("users", "userid", userid);
        SPUtils.putString(c, "user_id", userid);
        SPUtils.putString(c, "roletype", String.valueOf(u.get("roletype")));
        SPUtils.putString(c, "phonenumber", String.valueOf(u.get("phonenumber")));
        SPUtils.putString(c, "token", "token" + userid);
        MyAPP.setUser(userid);
    }

    /**
     * Pays the membership fee for the user: the app's backend makes an unpaid order (recharge),
     * then this test code acts as the payment provider confirming it.
     */
    public static void payMembership(String userid) {
        try {
            FormBody body = new FormBody.Builder().add("userid", userid).add("amount", "365")
                    .add("paytype", "0").add("token", "").build();
            new OkHttpClient().newCall(new Request.Builder().url(server().url() + "/api/recharge").post(body).build())
                    .execute().close();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        List<Map<String, Object>> orders = server().table("orders");
        confirmPayment(String.valueOf(orders.get(orders.size() - 1).get("orderid")));
    }

    /** The payment provider's confirmation of a membership order: paid, and its user an agent for a year. */
    public static void confirmPayment(String orderid) {
        Map<String, Object> order = server().find("orders", "orderid", orderid);
        order.put("paid", "1");
        Map<String, Object> u = server().find("users", "userid", String.valueOf(order.get("userid")));
        u.put("roletype", "1");
        u.put("starttime", Server.now().substring(0, 10));
        u.put("endtime", (Integer.parseInt(Server.now().substring(0, 4)) + 1) + Server.now().substring(4, 10));
    }
}
