// Stand-in for the Baidu Map SDK's com.baidu.mapapi.BMapManager (called members only).
package com.baidu.mapapi;

import android.content.Context;

/** Holds the application context handed to SDKInitializer.initialize. */
public class BMapManager {
    static Context context;

    public static Context getContext() {
        return context;
    }
}
