// Stand-in for the AutoLayout library's com.zhy.autolayout.AutoLinearLayout (called members only).
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** A plain LinearLayout; no scaling to a design size. */
public class AutoLinearLayout extends LinearLayout {
    public AutoLinearLayout(Context context) { super(context); }

    public AutoLinearLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
