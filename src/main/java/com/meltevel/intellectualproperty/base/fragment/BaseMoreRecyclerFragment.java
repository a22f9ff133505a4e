/*
 * Base for list pages with pull-to-refresh; it tracks the current page number and leaves the
 * fetching to loadData.
 */
package com.meltevel.intellectualproperty.base.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meltevel.intellectualproperty.base.adapter.BaseMoreRecyclerAdapter;

/**
 * 说明：可下拉刷新的RecyclerView Fragment基类
 */

public abstract class BaseMoreRecyclerFragment<T> extends BaseMvpFragment implements SwipeRefreshLayout.OnRefreshListener {
    public int currentPage = 1;
    public BaseMoreRecyclerAdapter<T> adapter;
    public SwipeRefreshLayout refreshLayout;

    @Override
    public void onRefresh() {
        // Refresh is ignored until a subclass assigns adapter; refreshLayout is then used without
        // a check, so it must be set too.
        if (adapter != null) {
            refreshLayout.setRefreshing(true);
            // A refresh restarts paging: currentPage goes back to 1 and page 1 is requested.
            currentPage = 1;
            loadData(1);
        }
    }

    public abstract void loadData(int page);

}
