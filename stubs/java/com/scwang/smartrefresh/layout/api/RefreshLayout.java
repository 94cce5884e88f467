// Stand-in for SmartRefreshLayout 1.x: the refresh container as its listener sees it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
    RefreshLayout finishLoadMore();
}
