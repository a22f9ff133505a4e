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
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d_2;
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

/**
 * Paged list of pending work orders. refreshState tells showJobs whether a page replaces the list
 * (INIT, REFRESH) or is appended (MORE).
 */
public class WorkOrderListActivity extends AppActivity implements JobPageView {

    private JobPagePresenter presenter;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout) SmartRefreshLayout mRefreshLayout;
    private WorkOrderListAdapter adapter;
    /**
     * Pages are numbered from 1.
     */
    private int pageIndex = 1;
    private RefreshStateEm refreshState = RefreshStateEm.INIT;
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
        adapter.e0(new BaseQuickAdapter.f() {
            @Override
            public void k(BaseQuickAdapter adapter, View view, int position) {
                JobBean bean = (JobBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.btnCall:
                        startActivity(IntentUtils.getDialIntent(bean.getSubmitMobile()));
                        break;
                    case R.id.llContainer:
                        Intent intent = new Intent(getBaseActivity(), JobDetailActivity.class);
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
        showLoadingDialog(error);
    }

    @Override
    public void showToast(String text) { showMessage(text); }

    @Override
    public void showJobs(List<JobBean> list) {
        // A null page is treated as an empty one.
        if (list == null) {
            list = new ArrayList<>();
        }
        switch (refreshState) {
            case INIT:
                adapter.d0(list);
                adapter.Y(R.layout.view_data_empty);
                break;
            case REFRESH:
                adapter.d0(list);
                mRefreshLayout.q();
                break;
            case MORE:
                if (list.size() > 0) {
                    adapter.f(list);
                    mRefreshLayout.l();
                } else {
                    mRefreshLayout.p();
                }
                break;
        }
        // An empty first or refreshed page passes false to both calls. Any other result, including
        // an empty MORE page, passes true.
        if (refreshState != RefreshStateEm.MORE && list.size() == 0) {
            mRefreshLayout.B(false);
            mRefreshLayout.b(false);
        } else {
            mRefreshLayout.B(true);
            mRefreshLayout.b(true);
        }
        loadingMore = false;
    }

    @Override
    public void showPageError(String errorMsg) {
        showMessage(errorMsg);
        loadingMore = false;
        switch (refreshState) {
            case REFRESH:
                mRefreshLayout.t(false);
                break;
            case MORE:
                mRefreshLayout.o(false);
                break;
        }
    }

    @Override
    protected void eventBus(BaseEvent event) {
        super.eventBus(event);
        switch (event.getType()) {
            case JOB_STATE:
                // A job state change reloads from page 1 without the loading indicator and
                // replaces the list.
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
        mRefreshLayout.H(new d_2() {
            @Override
            public void d(@NonNull j refreshLayout) {
                // A refresh resets to page 1.
                if (!loadingMore) {
                    pageIndex = 1;
                    refreshState = RefreshStateEm.REFRESH;
                    loadData(false);
                } else {
                    mRefreshLayout.t(false);
                }
            }
        });
        mRefreshLayout.G(new b_2() {
            @Override
            public void b(@NonNull j refreshLayout) {
                if (!loadingMore) {
                    // pageIndex is advanced before the request. It is not stepped back on error.
                    pageIndex += 1;
                    refreshState = RefreshStateEm.MORE;
                    loadData(false);
                } else {
                    mRefreshLayout.o(false);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), 0,
                R.drawable.divider_transparent));
        mRecyclerView.setItemAnimator(null);
        List<JobBean> jobs = new ArrayList<>();
        adapter = new WorkOrderListAdapter(jobs);
        adapter.n(mRecyclerView);
        // Both calls start with false until the first page arrives. showJobs sets them from then
        // on.
        mRefreshLayout.B(false);
        mRefreshLayout.b(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if initData never ran.
        if (presenter != null) presenter.onDestroy();
    }
}
