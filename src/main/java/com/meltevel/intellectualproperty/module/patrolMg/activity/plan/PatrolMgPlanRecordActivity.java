/*
 * Lists the record paths that belong to the id passed in the "id" extra, with a title chosen by
 * the "type" extra. Tapping a row's container opens a detail page through a URL router. An id of 0
 * counts as missing: onPresenterReady then shows the empty layout and sends no request. Otherwise
 * the presenter loads the paths for that id, and showPaths replaces recordList in place and
 * refreshes the adapter that was built over it in initData.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.plan;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRecordPath;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgTypeEm;
import com.meltevel.intellectualproperty.patrol.mg.PatrolMgRecordPathPresenter;
import com.meltevel.intellectualproperty.patrol.view.task.PatrolTaskPathView;
import com.meltevel.intellectualproperty.module.patrolMg.adapter.plan.PatrolMgPlanRecordAdapter;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class PatrolMgPlanRecordActivity extends BaseMvpActivity<PatrolTaskPathView, PatrolMgRecordPathPresenter, BaseEvent>
        implements PatrolTaskPathView {

    private LoadingDialog loadingDialog;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.noDataLayout)
    LinearLayout mNoDataLayout;

    private PatrolMgPlanRecordAdapter adapter;
    /**
     * Comes from the "id" extra. 0 is both the default and the value that stops any load.
     */
    private int id;
    /**
     * Only picks the title. It is not forwarded to the detail page.
     */
    private int type;
    /**
     * The adapter holds this list object, so it is cleared and refilled rather than reassigned.
     */
    private List<PatrolMgRecordPath> recordList = new ArrayList<>();

    /**
     * Shows either the list or the empty-state layout, depending on recordList. The adapter is
     * notified only when rows exist.
     */
    private void updateListVisibility() {
        if (null != recordList && recordList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected PatrolMgRecordPathPresenter createPresenter() {
        return new PatrolMgRecordPathPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_patrol_mg_task_record;
    }

    @Override
    public void initData() {
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", PatrolMgTypeEm.Patrol.code);
        if (type == PatrolMgTypeEm.Patrol.code) {
            setTitleText("巡更列表");
        } else if (type == PatrolMgTypeEm.Facility.code) {
            setTitleText("巡检列表");
        }
        adapter = new PatrolMgPlanRecordAdapter(this, recordList, R.layout.item_patrol_mg_task_record);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only clicks whose view id is the row container open the detail page; clicks on
                // other views are ignored.
                switch (view.getId()) {
                    case R.id.container:
                        // Open the record detail page through the URL router
                        lib.router.core.api.request.RouteRequest routeRequest = lib.router.core.api.Router.build("activity://PatrolMgRecordDetailActivity");
                        // The row's log id is cast to int before it is passed as the "id" extra.
                        routeRequest.withInt("id", (int) recordList.get(position).getLogId());
                        // The detail page always receives type 1, whatever type this screen was
                        // opened with.
                        routeRequest.withInt("type", 1);
                        routeRequest.open();
                        return;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void showPaths(List<PatrolMgRecordPath> dels) {
        // The previous rows are dropped and the new list is copied in, so each load replaces the
        // contents.
        recordList.clear();
        recordList.addAll(dels);
        updateListVisibility();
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
    public void showError(String meg) {
        showToast2(meg);
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Vertical list with no divider decoration.
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onError(String msg) {
        showToast2(msg);
    }

    @Override
    protected void onPresenterReady() {
        // With no usable id, the screen shows the empty state straight away and the presenter is
        // never asked to load.
        if (id == 0) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            return;
        }
        // The empty layout is hidden before loading. showPaths shows it again if the result is
        // empty.
        mNoDataLayout.setVisibility(View.GONE);
        presenter.loadRecordPaths(id);
    }
}
