/*
 * Adds nothing to MarkedImageView and only gives layouts a second class name with the same two
 * constructors.
 */
package com.velriria.lllw.Rewrite;

import android.content.Context;
import android.util.AttributeSet;

/** The home page's unread-message badge: a MarkedImageView. */
public class MarkedImageView1 extends MarkedImageView {
    public MarkedImageView1(Context context) {
        super(context);
    }

    public MarkedImageView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
