/*
 * Pull-to-refresh base for paged lists: onRefresh empties the adapter, resets page to 1 and asks
 * loadData for the first page.
 */
package com.meltevel.intellectualproperty.base.activity;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meltevel.intellectualproperty.base.adapter.BaseMoreRecyclerAdapter;

public abstract class BaseMoreRecyclerActivity<T> extends BaseMvpActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Reset to 1 on every refresh.
     */
    public int page = 1;
    public BaseMoreRecyclerAdapter<T> adapter;
    private SwipeRefreshLayout refreshLayout;

    @Override
    public void onRefresh() {
        // Without an adapter, a refresh does nothing at all, including the spinner.
        if (adapter != null) {
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(true);
            }
            adapter.clearItems();
            page = 1;
            loadData(1);
        }
    }

    public abstract void loadData(int page);
}
