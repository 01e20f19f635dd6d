package com.velriria.lllw.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {
    /** Wraps an article body so that images and text fit the WebView's width. */
    public static String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto;} body{word-wrap:break-word;}</style></head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }

    /** Whether the Alipay client is installed. */
    public static boolean checkAliPayInstalled(Context context) {
        return installed(context, "com.eg.android.AlipayGphone");
    }

    /** Whether the WeChat client is installed. */
    public static boolean isWeixinAvilible(Context context) {
        return installed(context, "com.tencent.mm");
    }

    private static boolean installed(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
