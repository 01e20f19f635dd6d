/*
 * The caller sets two flags: noScroll turns off touch handling, and scrollAnim decides whether
 * setCurrentItem(int) animates. Changing pages from code still works while swiping is off.
 */
package com.velriria.lllw.Rewrite;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A ViewPager whose swiping can be turned off and whose page changes can skip the animation. */
public class NoScrollViewPager extends ViewPager {
    private boolean noScroll;
    private boolean scrollAnim = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    public void setScrollAnim(boolean scrollAnim) {
        this.scrollAnim = scrollAnim;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false while noScroll is set leaves the touch to the child pages.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Only the one-argument form uses the flag; setCurrentItem(int, boolean) passes its own
        // choice.
        super.setCurrentItem(item, scrollAnim);
    }
}
