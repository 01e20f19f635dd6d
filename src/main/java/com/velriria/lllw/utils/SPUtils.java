package com.velriria.lllw.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Static access to the "app_cache" preferences that SPHelper also uses. */
public class SPUtils {
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("app_cache", Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).commit();
    }

    /** The stored value, or "" when there is none. */
    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    /** Removes the key; the caller commits the returned editor. */
    public static SharedPreferences.Editor remove(Context context, String key) {
        return sp(context).edit().remove(key);
    }
}
