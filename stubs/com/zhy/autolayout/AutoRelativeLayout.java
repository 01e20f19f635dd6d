// Stand-in for the AutoLayout library's com.zhy.autolayout.AutoRelativeLayout (called members only).
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A plain RelativeLayout; no scaling to a design size. */
public class AutoRelativeLayout extends RelativeLayout {
    public AutoRelativeLayout(Context context) { super(context); }

    public AutoRelativeLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
