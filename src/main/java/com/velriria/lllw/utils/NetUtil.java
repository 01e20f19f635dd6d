/*
 * Classifies the current connection as none, mobile or Wi-Fi and returns -1, 0 or 1. Below API 21
 * it asks ConnectivityManager for the Wi-Fi and mobile entries by type. From API 21 on it walks
 * every network the manager lists.
 */
package com.velriria.lllw.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

public class NetUtil {

    private static final int NETWORK_NONE = -1;// 没有网络

    private static final int NETWORK_MOBILE = 0;// 移动网络

    private static final int NETWORK_WIFI = 1;// 无线网络

    public static int getNetWorkState(Context context) {
        //用于Android系统中返回网络连接状态
        if (Build.VERSION.SDK_INT < 21) {
            // 得到连接管理器对象

            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobNetworkInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A device without a mobile radio has no mobile info, so only Wi-Fi decides. A toast
            // is shown only when Wi-Fi and mobile are both connected.
            if (mobNetworkInfo == null) {
                return wifiNetworkInfo.isConnected() ? NETWORK_WIFI : NETWORK_NONE;
            }
            // Wi-Fi connected returns NETWORK_WIFI whatever mobile reports, and mobile only counts
            // when Wi-Fi is down.
            if (wifiNetworkInfo.isConnected() && mobNetworkInfo.isConnected()) {

                Toast.makeText(context, "WIFI已连接,移动数据已连接", Toast.LENGTH_SHORT)
                        .show();

                return NETWORK_WIFI;

            } else if (wifiNetworkInfo.isConnected() && !mobNetworkInfo.isConnected()) {

                return NETWORK_WIFI;

            } else if (!wifiNetworkInfo.isConnected() && mobNetworkInfo.isConnected()) {
                return NETWORK_MOBILE;

            } else {

                return NETWORK_NONE;

            }
        } else {
            System.out.println("API level 大于21");//打印 API level
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = connectivityManager.getAllNetworks();

            // The first listed network whose type is Wi-Fi or mobile decides. Other types are
            // skipped, and an empty list falls through to NETWORK_NONE.
            for (int i = 0; i < networks.length; i++) {
                //获取ConnectivityManager对象对应的NetworkInfo对象
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networks[i]);
                // A network with no info ends the scan at once with NETWORK_NONE, even if a later
                // network would match.
                if (networkInfo == null) {
                    return NETWORK_NONE;
                }
                // Logs the raw type constant of each network examined.
                Log.i("wangluozt", String.valueOf(networkInfo.getType()));

                if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    return NETWORK_WIFI;

                } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    return NETWORK_MOBILE;

                }
            }
        }

        // Reached only from the API 21 branch, when no listed network is Wi-Fi or mobile.
        return NETWORK_NONE;
    }

}
