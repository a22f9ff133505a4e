/*
 * Shows a paged list of all work orders with four optional filters: business type, state, record
 * channel and room. Each filter is picked in a separate activity started for result. A returned
 * pick, a JOB_STATE event or a pull-to-refresh resets pageIndex to 1 and reloads, while load-more
 * raises pageIndex. refreshState records why the load was made, so showJobs and showJobListError
 * know whether to replace rows, append rows or end a refresh or load-more animation. The
 * requesting flag blocks overlapping refresh and load-more requests.
 */
package com.meltevel.intellectualproperty.module.workorder.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.meltevel.community.common.util.IntentUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.job.JobBean;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.em.common.RefreshStateEm;
import com.meltevel.intellectualproperty.job.contract.JobListPresenter;
import com.meltevel.intellectualproperty.job.contract.JobListView;
import com.meltevel.intellectualproperty.job.presenter.JobListPresenterImpl;
import com.meltevel.intellectualproperty.module.common.activity.ChooseHouseActivity;
import com.meltevel.intellectualproperty.module.job.jobdeal.JobDetailActivity;
import com.meltevel.intellectualproperty.module.job.jobquery.JobQueryBusiSubActivity;
import com.meltevel.intellectualproperty.module.job.jobquery.JobQueryBusiTypeActivity;
import com.meltevel.intellectualproperty.module.job.jobquery.JobStateActivity;
import com.meltevel.intellectualproperty.module.workorder.adapter.WorkOrderListAdapter;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import lib.router.core.api.Router;

/**
 * 工单查询
 */
public class WorkOrderAllListActivity extends AppActivity implements JobListView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private WorkOrderListAdapter mAdapter;

    @BindView(R.id.tvType)
    TextView tvType;
    @BindView(R.id.tvState)
    TextView tvState;
    @BindView(R.id.tvRecordChannel)
    TextView tvRecordChannel;
    @BindView(R.id.tvRoom)
    TextView tvRoom;

    /**
     * Filter values passed straight to queryJobs; each stays null, meaning no filter, until its
     * picker returns a value.
     */
    private String businessType, stateFilter, channelId, roomId;

    private JobListPresenter presenter;

    /**
     * Set before each load and read when its result arrives to choose how the list is updated.
     */
    private RefreshStateEm refreshState = RefreshStateEm.INIT;
    /**
     * One-based page number; reset to 1 for every fresh load.
     */
    private int pageIndex = 1;
    /**
     * Set true in loadJobs and cleared only in showJobs or showJobListError.
     */
    private boolean requesting = false;

    /**
     * The sixth queryJobs argument, the search text, is always null here; text search is handled
     * by WorkOrderAllSearchActivity.
     */
    private void loadJobs(boolean showLoading) {
        requesting = true;
        presenter.queryJobs(showLoading, pageIndex, businessType, roomId, stateFilter, null,channelId);
    }

    /**
     * The first load is the only one here that asks for the loading indicator; later reloads pass
     * false.
     */
    @Override
    public void initData() {
        presenter = new JobListPresenterImpl(this);
        pageIndex = 1;
        refreshState = RefreshStateEm.INIT;
        loadJobs(true);
    }

    @Override
    public void initListener() {
        // The search button lives in the header added by addTitleRightView in initView, and
        // mAdapter is also created there, so this wiring needs initView to have run first.
        mTitleRightLayout.findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.open("activity://WorkOrderAllSearchActivity");
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row's JobBean provides the id for the detail screen or the
                // submitter's mobile number for the dialer.
                JobBean job = (JobBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.llContainer:
                        Intent intent = new Intent(getActivity(), JobDetailActivity.class);
                        intent.putExtra("Id", job.getId());
                        startActivity(intent);
                        break;
                    case R.id.btnCall:
                        String tel = job.getSubmitMobile();
                        startActivity(IntentUtils.getDialIntent(tel));
                        break;
                }
            }
        });

        tvType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), JobQueryBusiTypeActivity.class);
                // The request codes 100 to 103 used by these pickers are the ones matched in
                // onActivityResult.
                startActivityForResult(intent, 100);
            }
        });

        tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), JobStateActivity.class);
                startActivityForResult(intent, 101);
            }
        });

        tvRecordChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), JobQueryBusiSubActivity.class);
                startActivityForResult(intent, 102);
            }
        });

        tvRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ChooseHouseActivity.class);
                intent.putExtra("source","queryjob");
                startActivityForResult(intent, 103);
            }
        });

    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String message) {
        showLoading12(message);
    }

    @Override
    public void showToast(String message) {
        showToast2(message);
    }

    /**
     * A null result is treated as an empty page. INIT replaces the rows and installs the empty
     * view, REFRESH replaces the rows and ends the refresh animation. MORE appends a non-empty
     * page, or marks no more data when the page is empty.
     */
    @Override
    public void showJobs(List<JobBean> jobs) {
        if (jobs == null) {
            jobs = new ArrayList<>();
        }
        switch (refreshState) {
            case INIT:
                mAdapter.setNewData(jobs);
                mAdapter.setEmptyView(R.layout.view_data_empty);
                break;
            case REFRESH:
                mAdapter.setNewData(jobs);
                mRefreshLayout.finishRefresh();
                break;
            case MORE:
                if (jobs.size() > 0) {
                    mAdapter.addData(jobs);
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                break;
            default:
                break;
        }
        // Load-more stays on after any MORE result or any non-empty page; only an empty INIT or
        // REFRESH result turns it off. For example, a first load returning 0 jobs disables it,
        // while page 3 returning 0 keeps it on with the footer already showing no more data.
        if (refreshState == RefreshStateEm.MORE || jobs.size() != 0) {
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setEnableAutoLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableAutoLoadMore(false);
        }

        requesting = false;
    }

    /**
     * Clears requesting so the next gesture can load. For MORE it undoes the pageIndex++ from
     * onLoadMore, so if page 2 fails, pageIndex returns to 1 and the next load-more asks for page
     * 2 again. An INIT failure only shows the toast.
     */
    @Override
    public void showJobListError(String message) {
        showToast2(message);
        requesting = false;
        switch (refreshState) {
            case REFRESH:
                mRefreshLayout.finishRefresh(false);
                break;
            case MORE:
                pageIndex--;
                mRefreshLayout.finishLoadMore(false);
                break;
            default:

                break;
        }
    }

    /**
     * A JOB_STATE event reloads from page 1 as INIT without the loading indicator, so the adapter
     * rows are replaced rather than appended.
     */
    @Override
    protected void eventBus(BaseEvent event) {
        super.eventBus(event);
        switch (event.getType()) {
            case JOB_STATE:
                pageIndex = 1;
                refreshState = RefreshStateEm.INIT;
                loadJobs(false);
                break;
        }
    }

    @Override
    public void initView() {
        // 标题
        setTitleText("工单查询");
        setTitleLeftVisibility(View.VISIBLE);
        addTitleRightView(R.layout.workorder_layout_all_list_header);
        RefreshLayoutHelper.setupWithFooter(this, mRefreshLayout, true);
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // While a request is in flight, the refresh is finished at once as failed so the
                // pull gesture does not hang and no second request starts.
                if (!requesting) {
                    pageIndex = 1;
                    refreshState = RefreshStateEm.REFRESH;
                    loadJobs(false);
                } else {
                    mRefreshLayout.finishRefresh(false);
                }
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The same guard applies to load-more; pageIndex only advances when a request will
                // actually be sent.
                if (!requesting) {
                    pageIndex++;
                    refreshState = RefreshStateEm.MORE;
                    loadJobs(false);
                } else {
                    mRefreshLayout.finishLoadMore(false);
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), 0, R.drawable.divider_transparent));
        // Item animations are turned off, so replacing the whole list does not animate row by row.
        mRecyclerView.setItemAnimator(null);
        List<JobBean> list = new ArrayList<>();
        mAdapter = new WorkOrderListAdapter(list);
        mAdapter.bindToRecyclerView(mRecyclerView);
        // Load-more starts off and is turned on only by showJobs after a non-empty page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker closed without a result Intent causes no reload. Any returned Intent causes
        // one, even one whose request code matches no case.
        if (data == null) return;
        switch (requestCode) {
            case 100:
                // The business type only changes when the value is non-empty. State and room take
                // any returned value, so an empty or missing string clears those filters.
                if (data.hasExtra("data") && !TextUtils.isEmpty(data.getStringExtra("data"))) {
                    businessType = data.getStringExtra("data");
                }
                break;
            case 101:
                if (data.hasExtra("data")) {
                    stateFilter = data.getStringExtra("data");
                }
                break;
            case 102:
                if (data.hasExtra("data")) {
                    // The channel arrives as a long and is stored as its decimal string, so 7
                    // becomes "7". A non-long extra falls back to "-1".
                    channelId = String.valueOf(data.getLongExtra("data",-1));
                }
                break;
            case 103:
                if (data.hasExtra("data")) {
                    roomId = data.getStringExtra("data");
                }
                break;
        }

        // Every filter change restarts paging as a fresh INIT load.
        pageIndex = 1;
        refreshState = RefreshStateEm.INIT;
        loadJobs(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its resources when the activity goes away.
        if (presenter != null) presenter.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.workorder_activity_all_list;
    }

    @Override
    public Context getContext() {
        return this;
    }

}
