// Stand-in for the SmartRefreshLayout library's com.scwang.smartrefresh.layout.api.RefreshLayout (called members only).
package com.scwang.smartrefresh.layout.api;

/** What a refresh/load-more listener may do with the layout that called it. */
public interface RefreshLayout {
    /** Ends the refreshing state after {@code delayed} ms. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the loading-more state after {@code delayed} ms. */
    RefreshLayout finishLoadMore(int delayed);
}
