// Stand-in for the SmartRefreshLayout library's com.scwang.smartrefresh.layout.SmartRefreshLayout (called members only).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view (its first child). Dragging down while the content is at its top, or up
 * while it is at its end (with load-more enabled), past {@link #TRIGGER_DP} dp and releasing calls
 * the refresh / load-more listener. No header or footer is drawn; while dragging, the content
 * follows the finger at half speed (pull-down only if header translation is enabled). With no
 * header or footer there is no refreshing state to show, so the finish calls only return the layout.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int TRIGGER_DP = 60;
    private static final int NONE = 0, PULL_DOWN = 1, PULL_UP = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final float triggerPx;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private Boolean enableLoadMore;          // null until set: then on once a load-more listener is set
    private boolean enableHeaderTranslationContent = true;

    private boolean autoRefreshPending;

    private int dragMode = NONE;
    private float downY;

    public SmartRefreshLayout(Context context) { this(context, null); }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerPx = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    // ---- setters ----

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        enableHeaderTranslationContent = enabled;
        return this;
    }

    // ---- refresh / load-more state ----

    /**
     * Posts the refresh listener call to the main looper, as a pull would. Calls made while an
     * earlier auto refresh is still queued are merged into it.
     */
    public boolean autoRefresh() {
        if (autoRefreshPending) return false;
        autoRefreshPending = true;
        handler.post(new Runnable() {
            @Override public void run() {
                autoRefreshPending = false;
                if (refreshListener != null) refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
        return true;
    }

    public SmartRefreshLayout finishRefresh() {
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        return this;
    }

    private boolean loadMoreEnabled() {
        return enableLoadMore != null ? enableLoadMore : loadMoreListener != null;
    }

    // ---- touch handling ----

    private View content() { return getChildCount() > 0 ? getChildAt(0) : null; }

    private boolean contentCanScroll(int direction) {
        View c = content();
        return c != null && c.canScrollVertically(direction);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                dragMode = NONE;
                super.dispatchTouchEvent(ev);
                return true; // keep receiving the gesture even if no child takes it
            case MotionEvent.ACTION_MOVE:
                if (dragMode == NONE) {
                    float dy = y - downY;
                    // while the content itself scrolls, measure the pull from where it stops
                    if ((dy > 0 && contentCanScroll(-1)) || (dy < 0 && contentCanScroll(1))) {
                        downY = y;
                    } else if (dy > touchSlop) {
                        dragMode = PULL_DOWN;
                    } else if (-dy > touchSlop && loadMoreEnabled()) {
                        dragMode = PULL_UP;
                    }
                    if (dragMode != NONE) cancelChildren(ev);
                }
                if (dragMode != NONE) {
                    moveContent(y - downY);
                    return true;
                }
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragMode == NONE) {
                    super.dispatchTouchEvent(ev);
                    return true;
                }
                int mode = dragMode;
                float dist = y - downY;
                dragMode = NONE;
                moveContent(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (mode == PULL_DOWN && dist >= triggerPx && refreshListener != null) refreshListener.onRefresh(this);
                    else if (mode == PULL_UP && -dist >= triggerPx && loadMoreListener != null) loadMoreListener.onLoadMore(this);
                }
                return true;
            default:
                super.dispatchTouchEvent(ev);
                return true;
        }
    }

    private void cancelChildren(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void moveContent(float dy) {
        View c = content();
        if (c == null) return;
        if (dy > 0 && !enableHeaderTranslationContent) dy = 0;
        c.setTranslationY(dy / 2);
    }
}
