// Stand-in for the Baidu Map SDK's com.baidu.mapapi.SDKInitializer (called members only).
package com.baidu.mapapi;

import android.content.Context;

/** Initialising keeps the application context for BMapManager.getContext(); nothing else is loaded. */
public class SDKInitializer {
    public static void initialize(Context context) {
        BMapManager.context = context.getApplicationContext();
    }
}
