/*
 * Search variant of the work order list. BaseSearchActivity handles query entry and paging and
 * calls loadData with a page number and the typed text. This class forwards that call to a
 * JobListPresenter with only the query set, and passes the presenter's results back to the base
 * through onLoadSuccess and onLoadError. It registers with the default EventBus in beforeInit and
 * unregisters in onDestroy, and a JOB_STATE event triggers a refresh of the current search.
 */
package com.meltevel.intellectualproperty.module.workorder.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.common.util.IntentUtils;
import com.meltevel.community.common.weiget.RecyclerViewDivider;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.job.JobBean;
import com.meltevel.intellectualproperty.job.contract.JobListPresenter;
import com.meltevel.intellectualproperty.job.contract.JobListView;
import com.meltevel.intellectualproperty.job.presenter.JobListPresenterImpl;
import com.meltevel.intellectualproperty.module.common.activity.BaseSearchActivity;
import com.meltevel.intellectualproperty.module.job.jobdeal.JobDetailActivity;
import com.meltevel.intellectualproperty.module.workorder.adapter.WorkOrderListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkOrderAllSearchActivity extends BaseSearchActivity implements JobListView {

    private JobListPresenter presenter;

    @Override
    public void initData() {
        super.initData();
        presenter = new JobListPresenterImpl(this);
    }

    @Override
    protected void beforeInit() {
        super.beforeInit();
        // Registration here is paired with the unregister in onDestroy; onBaseEvent is the
        // @Subscribe method that EventBus needs on this class.
        EventBus.getDefault().register(this);
    }

    /**
     * Turns on paging in the base search screen, so loadData is called again with later page
     * numbers.
     */
    @Override
    protected boolean enableLoadMore() {
        return true;
    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String message) {
        showLoadingDialog(message);
    }

    @Override
    public void showToast(String message) {
        showToast2(message);
    }

    @Override
    public void showJobs(List<JobBean> jobs) {
        // Paging state lives in the base class, which appends or replaces rows according to the
        // page it requested.
        onLoadSuccess(jobs);
    }

    @Override
    public void showJobListError(String message) {
        onLoadError(message);
    }

    @Override
    protected String getSearchHint() {
        return "请输入提单人手机号码或提单内容";
    }

    @Override
    public BaseQuickAdapter<? extends Object, BaseViewHolder> createAdapter() {
        // Uses the same adapter and click handling as the full list: a row opens JobDetailActivity
        // and the call button dials the submitter.
        BaseQuickAdapter<JobBean, BaseViewHolder> adapter = new WorkOrderListAdapter(new ArrayList<>());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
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
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider_transparent);
    }

    @Override
    public void loadData(int pageIndex, String query) {
        // Only the query is sent; business type, room, state and channel filters are null and no
        // loading dialog is requested.
        presenter.queryJobs(false,pageIndex, null, null, null, query,null);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so refresh can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        switch (event.getType()) {
            case JOB_STATE:
                refresh();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
        if (presenter != null) presenter.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

}
