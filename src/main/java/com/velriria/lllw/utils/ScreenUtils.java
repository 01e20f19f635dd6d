package com.velriria.lllw.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size helpers.
 */
public class ScreenUtils {

    /** The screen's width in pixels. */
    public static int getScreenWidth(Context context) {
        return displayMetrics(context).widthPixels;
    }

    /** The screen's height in pixels. */
    public static int getScreenHeight(Context context) {
        return displayMetrics(context).heightPixels;
    }

    private static DisplayMetrics displayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
