/*
 * Lets the user pick one entry from a list that the presenter loads, and hands the chosen NvBean
 * back to the caller as the "value" result extra. The "type" extra decides whether route entries
 * or group entries are shown. initView prepares the loading dialog and list layout, initData reads
 * the extras and attaches the adapter, and onPresenterReady asks the presenter for the data. The
 * presenter answers through showMap, which refills two lists of the same order and marks the entry
 * the caller passed in. showMap and initListener both use the adapter built in initData, so they
 * rely on initData having run first.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.plan;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.bean.NvBean;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgMap;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgTypeEm;
import com.meltevel.intellectualproperty.patrol.mg.PatrolMgMapPresenter;
import com.meltevel.intellectualproperty.patrol.view.plan.PatrolMapView;
import com.meltevel.intellectualproperty.module.common.adapter.ChooseCheckAdapter;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PatrolMgPlanMapActivity extends BaseMvpActivity<PatrolMapView, PatrolMgMapPresenter, BaseEvent>
        implements PatrolMapView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.noDataLayout)
    LinearLayout mNoDataLayout;

    /**
     * Created in initView. showMessage shows it and showLoading dismisses it.
     */
    private LoadingDialog loadingDialog;

    private ChooseCheckAdapter adapter;
    /**
     * Compared with the Patrol and Facility codes of PatrolMgTypeEm. Any other value leaves the
     * title unset and the list empty.
     */
    private int type;
    /**
     * The entry the caller chose earlier, read from the "value" extra. When it is null, no row is
     * preselected.
     */
    private NvBean selected;
    /**
     * Holds the beans in the same order as nameList, so one clicked position indexes both lists.
     */
    private List<NvBean> dataList = new ArrayList<>();
    /**
     * This list object is handed to the adapter in initData, so showMap clears and refills it in
     * place rather than reassigning it.
     */
    private List<String> nameList = new ArrayList<>();

    @Override
    protected PatrolMgMapPresenter createPresenter() {
        return new PatrolMgMapPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_check_list;
    }

    /**
     * Shows either the list or the empty-state layout, depending on nameList. The adapter is
     * refreshed only in the non-empty branch; an empty result just hides the RecyclerView.
     */
    private void updateListVisibility() {
        if (null != nameList && nameList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMap(PatrolMgMap del) {
        // Both lists are cleared first, so a repeated load replaces the rows instead of appending
        // duplicates.
        dataList.clear();
        nameList.clear();
        // Starts empty, so a type that matches neither code falls through with no rows and the
        // empty layout appears.
        List<NvBean> list = new ArrayList<>();
        if (type == PatrolMgTypeEm.Patrol.code) {
            list = del.getRouteList();
        } else if (type == PatrolMgTypeEm.Facility.code) {
            list = del.getGroupList();
        }
        dataList.addAll(list);
        nameList.addAll(NvBean.toNameList(list));
        // Linear search for the preselected entry by id; the loop stops at the first match. For
        // example, with selected id 7 and row ids [3, 7, 9], it calls select(1).
        if (selected != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() == selected.getId()) {
                    adapter.select(i);
                    break;
                }
            }
        }
        updateListVisibility();
    }

    @Override
    protected void onPresenterReady() {
        presenter.loadMap();
    }

    @Override
    public void initData() {
        // Defaults to the Patrol code when the caller passes no "type".
        type = getIntent().getIntExtra("type", PatrolMgTypeEm.Patrol.code);
        selected = (NvBean) getIntent().getSerializableExtra("value");
        if (type == PatrolMgTypeEm.Patrol.code) {
            setTitleText("选择线路名称");
        } else if (type == PatrolMgTypeEm.Facility.code) {
            setTitleText("选择分组名称");
        }
        // The adapter gets nameList while it is still empty; showMap fills it later.
        adapter = new ChooseCheckAdapter(this, nameList, R.layout.item_choose_channel);
        adapter.setParkVisible(false);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // The cast is needed for the Serializable overload of putExtra. The position
                // indexes dataList, which has the same order as the names shown.
                intent.putExtra("value", (Serializable) dataList.get(position));
                // The caller receives RESULT_OK with the bean. Leaving with back instead returns
                // RESULT_CANCELED and no data.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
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
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Adds a drawable divider between the vertical rows.
        RecycleViewDivider dividerItemDecoration = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_1dp);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onError(String msg) {
        showToast2(msg);
    }
}
