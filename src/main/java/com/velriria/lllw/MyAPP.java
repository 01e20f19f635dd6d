/*
 * Holds app-wide setup and the shared login state. onCreate starts logging, Fresco, the map SDK
 * and the OkGo client, then restores the saved user id from SPUtils, so isLogin is meaningful from
 * the first screen on. The static userid is the one login flag: setUser replaces it and tells
 * every registered listener the new isLogin result. setJiguangid stores the push id and copies it
 * into Const.JGID, so both places hold the same value.
 */
package com.velriria.lllw;

import android.app.Application;

import com.baidu.mapapi.SDKInitializer;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lzy.okgo.OkGo;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.velriria.lllw.BaiduUtil.Const;
import com.velriria.lllw.utils.AppManager;
import com.velriria.lllw.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class MyAPP extends Application {

    /** Told when the user logs in or out. */
    public interface OnLoginStatusChangeListener {
        void onLoginStatusChange(boolean isLogin);
    }

    private static String userid;
    private static String jiguangid = "";
    /**
     * A listener added twice is called twice per change; remove drops only its first occurrence.
     */
    private static final List<OnLoginStatusChangeListener> listeners = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        AppManager.INSTANCE.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        Fresco.initialize(this);
        SDKInitializer.initialize(this);
        OkGo.getInstance().init(this).setOkHttpClient(httpClient());
        String saved = SPUtils.getString(this, "user_id");
        // An empty stored id counts as logged out and is kept as null, so getUserid returns null
        // then.
        userid = saved.isEmpty() ? null : saved;
    }

    /**
     * The client OkGo uses. When the JVM property lllw.server is set (e.g. http://127.0.0.1:8080),
     * every request goes to that server, its path and parameters kept.
     */
    static OkHttpClient httpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        final String server = System.getProperty("lllw.server");
        if (server != null && !server.isEmpty()) {
            // HttpUrl.get throws IllegalArgumentException when the property is not a valid http or
            // https URL, so a bad value fails here at startup.
            final HttpUrl target = HttpUrl.get(server);
            builder.addInterceptor(chain -> {
                Request request = chain.request();
                HttpUrl url = request.url().newBuilder()
                        .scheme(target.scheme()).host(target.host()).port(target.port()).build();
                return chain.proceed(request.newBuilder().url(url).build());
            });
        }
        return builder.build();
    }

    public static boolean isLogin() {
        return userid != null && !userid.isEmpty();
    }

    public static String getUserid() {
        return userid;
    }

    public static void setUser(String id) {
        userid = id;
        boolean login = isLogin();
        // The loop runs over a copy, so a listener may add or remove itself inside its callback
        // without a ConcurrentModificationException.
        for (OnLoginStatusChangeListener l : new ArrayList<>(listeners)) {
            l.onLoginStatusChange(login);
        }
    }

    public static String getJiguangid() {
        return jiguangid;
    }

    public static void setJiguangid(String id) {
        // Null becomes "", so getJiguangid and Const.JGID are never null after this call.
        jiguangid = id == null ? "" : id;
        Const.JGID = jiguangid;
    }

    public static void addOnLoginStatusChangeListener(OnLoginStatusChangeListener l) {
        listeners.add(l);
    }

    public static void removeOnLoginStatusChangeListener(OnLoginStatusChangeListener l) {
        listeners.remove(l);
    }
}
