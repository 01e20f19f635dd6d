/*
 * Shows a toast with the given text, for the given duration or, when none is given,
 * Toast.LENGTH_SHORT.
 */
package com.velriria.lllw.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }
}
