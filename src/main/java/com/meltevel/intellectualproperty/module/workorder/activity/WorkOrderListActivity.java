/*
 * Shows a paged list of jobs from JobPagePresenter, with pull to refresh and load more.
 * refreshState records which kind of request is pending, so showJobs and showJobPageError know
 * whether to replace the list, append to it or end a gesture. loadingMore stops a refresh from
 * overlapping a load in progress. A JOB_STATE event reloads page 1. initView must build the
 * adapter before initListener attaches to it.
 */
package com.meltevel.intellectualproperty.module.workorder.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltevel.community.common.util.IntentUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.job.JobBean;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.em.common.RefreshStateEm;
import com.meltevel.intellectualproperty.job.contract.JobPagePresenter;
import com.meltevel.intellectualproperty.job.contract.JobPageView;
import com.meltevel.intellectualproperty.job.presenter.JobPagePresenterImpl;
import com.meltevel.intellectualproperty.module.job.jobdeal.JobDetailActivity;
import com.meltevel.intellectualproperty.module.workorder.adapter.WorkOrderListAdapter;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class WorkOrderListActivity extends AppActivity implements JobPageView {

    private JobPagePresenter presenter;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout) SmartRefreshLayout mRefreshLayout;
    private WorkOrderListAdapter adapter;
    /**
     * Pages are counted from 1. Refresh and the JOB_STATE event reset it to 1.
     */
    private int pageIndex = 1;
    private RefreshStateEm refreshState = RefreshStateEm.INIT;
    /**
     * Set only when a load-more request starts, and cleared when its result or error arrives.
     */
    private boolean loadingMore = false;

    private void loadData(boolean showLoading) {
        presenter.loadJobPage(showLoading, pageIndex);
    }

    @Override public int getLayoutId() { return R.layout.workorder_activity_my_list; }

    @Override
    public void initData() {
        presenter = new JobPagePresenterImpl(this);
        pageIndex = 1;
        refreshState = RefreshStateEm.INIT;
        loadData(true);
    }

    @Override
    public void initListener() {
        // The adapter comes from initView, so this must run after it.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                JobBean bean = (JobBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btnCall:
                        // The call button dials the submitter's mobile number. The row body opens
                        // the job detail with its id under "Id".
                        startActivity(IntentUtils.getDialIntent(bean.getSubmitMobile()));
                        break;
                    case R.id.llContainer:
                        Intent intent = new Intent(getActivity(), JobDetailActivity.class);
                        intent.putExtra("Id", bean.getId());
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String error) {
        showLoading12(error);
    }

    @Override
    public void showToast(String text) { showToast2(text); }

    @Override
    public void showJobs(List<JobBean> list) {
        // A null result is treated as an empty page.
        if (list == null) {
            list = new ArrayList<>();
        }
        // INIT replaces the data and sets the empty view. REFRESH replaces the data and ends the
        // pull gesture. MORE appends, or marks the end when the page is empty.
        switch (refreshState) {
            case INIT:
                adapter.setNewData(list);
                adapter.setEmptyView(R.layout.view_data_empty);
                break;
            case REFRESH:
                adapter.setNewData(list);
                mRefreshLayout.finishRefresh();
                break;
            case MORE:
                if (list.size() > 0) {
                    adapter.addData(list);
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                break;
        }
        // An empty first page or refresh turns load more off. For example, a refresh with 0 items
        // disables the footer. An empty MORE page leaves it on but shows "no more data".
        if (refreshState != RefreshStateEm.MORE && list.size() == 0) {
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableAutoLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setEnableAutoLoadMore(true);
        }
        loadingMore = false;
    }

    @Override
    public void showJobPageError(String errorMsg) {
        showToast2(errorMsg);
        loadingMore = false;
        // A failed refresh ends the gesture as failed. A failed load more steps pageIndex back: if
        // page 3 fails, pageIndex returns to 2 and the next attempt asks for 3 again. INIT has no
        // gesture to end.
        switch (refreshState) {
            case REFRESH:
                mRefreshLayout.finishRefresh(false);
                break;
            case MORE:
                pageIndex -= 1;
                mRefreshLayout.finishLoadMore(false);
                break;
        }
    }

    @Override
    protected void eventBus(BaseEvent event) {
        super.eventBus(event);
        switch (event.getType()) {
            case JOB_STATE:
                // Reloads from page 1 in INIT mode without the loading indicator, so the list is
                // replaced.
                pageIndex = 1;
                refreshState = RefreshStateEm.INIT;
                loadData(false);
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void initView() {
        setTitleText("待办工单");
        setTitleLeftVisibility(View.VISIBLE);
        RefreshLayoutHelper.setupWithFooter(this, mRefreshLayout, true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh is refused and ended as failed while a load more is in flight, which
                // keeps pageIndex consistent.
                if (!loadingMore) {
                    pageIndex = 1;
                    refreshState = RefreshStateEm.REFRESH;
                    loadData(false);
                } else {
                    mRefreshLayout.finishRefresh(false);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!loadingMore) {
                    // pageIndex is advanced before the request. It is stepped back on error.
                    loadingMore = true;
                    pageIndex += 1;
                    refreshState = RefreshStateEm.MORE;
                    loadData(false);
                } else {
                    mRefreshLayout.finishLoadMore(false);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), 0,
                R.drawable.divider_transparent));
        // No item animator is used on this list.
        mRecyclerView.setItemAnimator(null);
        List<JobBean> jobs = new ArrayList<>();
        adapter = new WorkOrderListAdapter(jobs);
        adapter.bindToRecyclerView(mRecyclerView);
        // Load more stays off until showJobs receives a non-empty first page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if initData never ran, so it is checked before release.
        if (presenter != null) presenter.onDestroy();
    }
}
