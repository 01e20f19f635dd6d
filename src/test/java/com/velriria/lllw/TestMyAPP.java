package com.velriria.lllw;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.lzy.okgo.OkGo;

import java.io.File;

import backend.Server;
import okhttp3.OkHttpClient;

/**
 * Robolectric's test application (it takes "Test" + the manifest's application name): each test
 * gets a fresh backend stand-in, the app's client pointed at it, and the native library folder that
 * Robolectric leaves unset and Fresco's SoLoader needs, Fresco without its native code,
 * and a record of the addresses the app's requests name before they are pointed at the stand-in.
 */
public class TestMyAPP extends MyAPP {
    public static Server server;

    @Override
    public void onCreate() {
        if (server != null) {
            server.stop();
        }
        server = Server.start(0);
        System.setProperty("lllw.server", server.url());
        File lib = new File(System.getProperty("java.io.tmpdir"), "lllw-native-lib");
        lib.mkdirs();
        getApplicationInfo().nativeLibraryDir = lib.getPath();
        super.onCreate();
        // Fresco's native memory for downloads can't load on the JVM: its Java code keeps them instead.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).experiment().setNativeCodeDisabled(true).build());
        TestSupport.requested.clear();
        OkHttpClient.Builder client = OkGo.getInstance().getOkHttpClient().newBuilder();
        client.interceptors().add(0, chain -> {
            TestSupport.requested.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        });
        OkGo.getInstance().setOkHttpClient(client.build());
    }
}
