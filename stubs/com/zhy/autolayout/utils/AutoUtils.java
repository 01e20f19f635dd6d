// Stand-in for the AutoLayout library's com.zhy.autolayout.utils.AutoUtils (called members only).
package com.zhy.autolayout.utils;

import android.view.View;

public final class AutoUtils {
    private AutoUtils() {}

    /** No-op: sizes are used as the layout gives them, not scaled to a design size. */
    public static void autoSize(View view) {}
}
