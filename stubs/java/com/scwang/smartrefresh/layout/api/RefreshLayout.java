/*
 * Small stand-in for the SmartRefreshLayout 1.x library (no registry serves it), written for
 * this app's calls: the pull-to-refresh / pull-to-load-more container the screens bind to.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Every method here returns void; in the library, the setters and finish calls return the
 * RefreshLayout for chaining.
 */
public interface RefreshLayout {

    void setOnRefreshListener(OnRefreshListener listener);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Ends a refresh that is running. */
    void finishRefresh();

    /** Ends a load more that is running. */
    void finishLoadMore();

    /** Load more is enabled by default; false stops pulls up from starting it. */
    void setEnableLoadMore(boolean enabled);

    /** Starts a refresh from code, once the code that asks for it has run. */
    void autoRefresh();
}
