/*
 * Lists the recorded paths for one task. The intent supplies the task id and type, the type picks
 * the title, and once the presenter is ready the activity asks it for the task's record paths.
 * Results arrive in showPaths, which refills the list backing the adapter and toggles between the
 * list and an empty-state layout. Tapping an item's container opens the record detail screen for
 * that entry's log id.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.task;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.router.core.api.request.RouteRequest;

import butterknife.BindView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRecordPath;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgTypeEm;
import com.meltevel.intellectualproperty.module.patrolMg.adapter.task.PatrolMgTaskRecordAdapter;
import com.meltevel.intellectualproperty.patrol.task.presenter.PatrolRecordPresenter;
import com.meltevel.intellectualproperty.patrol.view.task.PatrolTaskPathView;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务记录列表
 */
public class PatrolMgTaskRecordActivity extends BaseMvpActivity<PatrolTaskPathView, PatrolRecordPresenter, BaseEvent> implements PatrolTaskPathView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.noDataLayout)
    LinearLayout mNoDataLayout;

    private PatrolMgTaskRecordAdapter adapter;

    /**
     * The single list object passed to the adapter. showPaths changes it in place rather than
     * replacing it.
     */
    private List<PatrolMgRecordPath> recordPaths = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * taskId defaults to 0 when the extra is missing. type defaults to the patrol code, so an
     * absent extra yields the patrol title.
     */
    private int taskId, type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patrol_mg_task_record;
    }

    @Override
    protected PatrolRecordPresenter createPresenter() {
        return new PatrolRecordPresenter(this, this);
    }

    @Override
    public void initData() {
        taskId = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", PatrolMgTypeEm.Patrol.code);
        if (type == PatrolMgTypeEm.Patrol.code) {
            setTitleText("巡更列表");
        } else if (type == PatrolMgTypeEm.Facility.code) {
            setTitleText("巡检列表");
        }
        adapter = new PatrolMgTaskRecordAdapter(this, recordPaths, R.layout.item_patrol_mg_task_record);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // Only clicks whose view is the item's container navigate. Other views reported through
        // the same listener are ignored.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.getId() == R.id.container) {
                    RouteRequest request = lib.router.core.api.Router.build("activity://PatrolMgRecordDetailActivity");
                    // The entry's log id is cast to int for the route's int extra.
                    request.withInt("id", (int) recordPaths.get(position).getLogId());
                    request.withInt("type", 1);
                    request.open();
                }
            }
        });
    }

    @Override
    protected void onPresenterReady() {
        // A task id of 0 means no id was passed, so the empty state is shown and no request is
        // sent.
        if (this.taskId == 0) {
            mNoDataLayout.setVisibility(View.VISIBLE);
        } else {
            mNoDataLayout.setVisibility(View.GONE);
            presenter.loadRecordPaths(taskId);
        }
    }

    @Override
    public void showPaths(List<PatrolMgRecordPath> paths) {
        // clear followed by addAll keeps the list reference the adapter was given. A null paths
        // argument would throw at addAll.
        this.recordPaths.clear();
        this.recordPaths.addAll(paths);
        refreshList();
    }

    private void refreshList() {
        // With no entries the list is hidden, the empty-state layout takes its place, and
        // notifyDataSetChanged is skipped.
        if (recordPaths != null && recordPaths.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        // The request has ended.
        loadingDialog.dismiss();
    }

    @Override
    public void showMessage(String msg) {
        // A request has started.
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    @Override
    public void showError(String error) {
        showToast2(error);
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        // The layout manager is set here, since initData only attaches the adapter.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
    }

    @Override
    public void onError(String msg) {
        showToast2(msg);
    }
}
