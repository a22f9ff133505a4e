/*
 * Shows the plan period values loaded by the presenter as a single-choice list and returns the
 * tapped value as the int extra "value". The caller's current value arrives through the same extra
 * name and is preselected. Periods are kept only as decimal strings in nameList, and the click
 * handler parses them back, so every entry must stay a plain integer string. initData builds the
 * adapter over nameList before showSelectedPlans or the click listener can use it.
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
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.patrol.mg.PatrolMgPeriodPresenter;
import com.meltevel.intellectualproperty.patrol.view.plan.PatrolPlanSelectView;
import com.meltevel.intellectualproperty.module.common.adapter.ChooseCheckAdapter;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class PatrolMgPlanPeriodActivity extends BaseMvpActivity<PatrolPlanSelectView, PatrolMgPeriodPresenter, BaseEvent>
        implements PatrolPlanSelectView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.noDataLayout)
    LinearLayout mNoDataLayout;

    private LoadingDialog loadingDialog;

    private ChooseCheckAdapter adapter;
    /**
     * The period passed in by the caller. -1, the default when the extra is missing, means nothing
     * is preselected.
     */
    private int selectedValue;
    private List<String> nameList = new ArrayList<>();

    @Override
    protected PatrolMgPeriodPresenter createPresenter() {
        return new PatrolMgPeriodPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_check_list;
    }

    /**
     * Shows either the list or the empty-state layout, depending on nameList. The adapter is
     * refreshed only when there are rows.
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
    public void showSelectedPlans(List<Integer> dels) {
        // Clearing first keeps a repeated load from doubling the rows.
        nameList.clear();
        List<String> relList = new ArrayList<>();
        // Each Integer is turned into its decimal string, and its index is selected when it equals
        // selectedValue. With periods [1, 3, 6] and selectedValue 3, the names become "1", "3",
        // "6" and select(1) is called. There is no break, so every matching index is passed to
        // select.
        for (int i = 0; i < dels.size(); i++) {
            relList.add(String.valueOf(dels.get(i)));
            // The -1 check keeps a period of -1 from matching when the caller passed no value. The
            // Integer is unboxed, so values are compared, not references.
            if (selectedValue != -1 && dels.get(i) == selectedValue) {
                adapter.select(i);
            }
        }
        // The names are collected in relList and added to the adapter's list in one step.
        nameList.addAll(relList);
        updateListVisibility();
    }

    @Override
    protected void onPresenterReady() {
        presenter.loadPeriods();
    }

    @Override
    public void initData() {
        // A missing extra yields -1, which turns off preselection in showSelectedPlans.
        selectedValue = getIntent().getIntExtra("value", -1);
        setTitleText("选择计划周期");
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
                // Reverses the String.valueOf conversion; for example, "6" returns 6 to the
                // caller.
                intent.putExtra("value", Integer.parseInt(nameList.get(position)));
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
        RecycleViewDivider dividerItemDecoration = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_1dp);
        mRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onError(String msg) {
        showToast2(msg);
    }
}
