/*
 * Null-tolerant helpers for reading, testing and comparing text from strings and text views. The
 * view overloads trim the text first and treat a null view as empty, then delegate to the String
 * versions.
 */
package com.velriria.lllw.utils;

import android.widget.EditText;
import android.widget.TextView;

public class StringUtils {
    
    public static boolean isEmpty(EditText v) {
        return v == null ? true : StringUtils.isEmpty(v.getText().toString().trim());
    }

    public static boolean isEmpty(TextView v) {
        return v == null ? true : StringUtils.isEmpty(v.getText().toString().trim());
    }

    /**
     * Does not trim, so " " is not empty here, though a view holding it is.
     */
    public static boolean isEmpty(String s) {
        return s == null ? true : s.isEmpty();
    }

    public static boolean isNotEmpty(EditText v) {
        return !isEmpty(v);
    }

    public static boolean isNotEmpty(TextView v) {
        return !isEmpty(v);
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    public static String getString(EditText v) {
        return (v == null) ? "" : v.getText().toString().trim();
    }

    public static String getString(TextView v) {
        return (v == null) ? "" : v.getText().toString().trim();
    }

    public static String getString(EditText v, String defaultString) {
        // Text of only spaces trims to empty and yields the default.
        return getString(getString(v), defaultString);
    }

    public static String getString(TextView v, String defaultString) {
        return getString(getString(v), defaultString);
    }

    public static String getString(String s, String defaultString) {
        return StringUtils.isEmpty(s) ? defaultString : s;
    }

    public static boolean equals(String s1, String s2) {
        // Null and empty count as equal, so equals(null, "") is true.
        if (isEmpty(s1) && isEmpty(s2)) return true;
        if (s1 == null)
            return false;

        return s1.equals(s2);
    }

    public static boolean equals(TextView s1, TextView s2) {
        if (isEmpty(s1) && isEmpty(s2)) return true;
        if (s1 == null)
            return false;

        // A null s2 reads as "", so a filled s1 compared with a null view gives false.
        return getString(s1).equals(getString(s2));
    }

    public static boolean equals(EditText s1, EditText s2) {
        if (isEmpty(s1) && isEmpty(s2)) return true;
        if (s1 == null)
            return false;

        return getString(s1).equals(getString(s2));
    }

    public static String formatMoney(float money) {
        // Rounds to two decimals, for example 3.456f gives 3.46. String.format uses the default
        // locale, so the decimal separator can be a comma.
        return String.format("%1$.2f", money);
    }
}
