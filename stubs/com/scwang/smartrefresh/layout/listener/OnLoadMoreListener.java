// Stand-in for the SmartRefreshLayout library's com.scwang.smartrefresh.layout.listener.OnLoadMoreListener (called members only).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
