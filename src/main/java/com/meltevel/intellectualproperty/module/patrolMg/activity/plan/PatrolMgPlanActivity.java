/*
 * Lists patrol plans in pages, with keyword, type and state filters, pull-to-refresh and
 * load-more. Every load goes through loadPlans, which reads the filters and pageNo and asks the
 * presenter. The answer comes back to showPlans, which acts on the refreshState the caller set:
 * INIT and REFRESH replace the list, and MORE appends to it. pageNo, refreshState and isLoading
 * are shared by the refresh listeners, the keyword watcher, the filter picker, the event handler
 * and the view callbacks. Picking a filter, editing the keyword or receiving a refresh event
 * restarts from page 1.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.plan;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.bean.NvBean;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgPlan;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.em.common.RefreshStateEm;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgSearchTypeEm;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgTypeEm;
import com.meltevel.intellectualproperty.patrol.mg.PatrolMgPlanListPresenter;
import com.meltevel.intellectualproperty.patrol.view.plan.PatrolPlanListView;
import com.meltevel.intellectualproperty.module.patrolMg.adapter.plan.PatrolMgPlan2Adapter;
import com.meltevel.intellectualproperty.weiget.ClearEditText;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;
import com.meltevel.intellectualproperty.weiget.dialog.DialogHelper;
import com.meltevel.intellectualproperty.weiget.dialog.PickerItem;
import com.meltevel.intellectualproperty.weiget.dialog.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

public class PatrolMgPlanActivity extends BaseMvpActivity<PatrolPlanListView, PatrolMgPlanListPresenter, BaseEvent> implements PatrolPlanListView {

    @BindView(R.id.keyword)
    ClearEditText mKeywordEdit;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private PatrolMgPlan2Adapter adapter;

    /**
     * The backing list given to the adapter in initView.
     */
    private List<PatrolMgPlan> plans = new ArrayList<>();
    /**
     * Tells showPlans how to apply the next result, so every caller sets it before calling
     * loadPlans.
     */
    private RefreshStateEm refreshState = RefreshStateEm.INIT;
    /**
     * Reset to 1 by every reload. Load-more increments it before sending its request.
     */
    private int pageNo = 1;

    /**
     * Stays null until the picker sets it; loadPlans sends 0 for an unset filter.
     */
    private NvBean selectedType;
    private NvBean selectedState;

    /**
     * While set, pull-to-refresh and load-more send no new request. showPlans or an error clears it.
     */
    private boolean isLoading = false;

    private LoadingDialog loadingDialog;

    @Override
    protected PatrolMgPlanListPresenter createPresenter() {
        return new PatrolMgPlanListPresenter(this, this);
    }

    /**
     * flag is passed to the presenter unchanged. onPresenterReady passes true, while keyword
     * edits, pull-to-refresh and load-more pass false.
     */
    public void loadPlans(boolean flag) {
        String keyword = mKeywordEdit.getText().toString();
        int type = selectedType != null ? selectedType.getValue() : 0;
        int state = selectedState != null ? selectedState.getValue() : 0;

        isLoading = true;
        presenter.loadPlans(pageNo, type, state, keyword, flag);
    }

    /**
     * 显示巡更计划列表
     */
    @Override
    public void showPlans(List<PatrolMgPlan> list) {
        // A null result is treated as an empty list so the size checks below cannot fail.
        List<PatrolMgPlan> items = list == null ? new ArrayList<PatrolMgPlan>() : list;

        switch (refreshState) {
            case INIT:
                adapter.setNewData(items);
                break;
            case REFRESH:
                adapter.setNewData(items);
                mRefreshLayout.finishRefresh();
                break;
            case MORE:
                // An empty MORE page marks the end: the footer switches to its no-more-data state
                // and nothing is appended.
                if (items.size() > 0) {
                    adapter.addData(items);
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                break;
        }

        // Decides whether load-more is allowed. An INIT or REFRESH result with 0 plans disables
        // it, so an empty list cannot be pulled for page 2. A first page with 5 plans enables it.
        // A MORE result never disables it.
        if(refreshState != RefreshStateEm.MORE && items.size() == 0) {
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableAutoLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setEnableAutoLoadMore(true);
        }

        // Cleared only after the list and footer are updated, so the next pull can send a request.
        isLoading = false;
    }

    /**
     * 显示查询类型
     */
    @Override
    public void showSearchResults(PatrolMgSearchTypeEm type, final List<NvBean> list) {
        // Preselects the picker on the current choice of whichever filter was asked for.
        int position = 0;
        switch (type) {
            case PatrolType:
                position = NvBean.getPosition(list, selectedType);
                break;
            case PlanState:
                position = NvBean.getPosition(list, selectedState);
                break;
        }
        List<String> strings = NvBean.toNameList(list);
        DialogHelper.showNumberPickerDialog(this, strings, position, new OnItemClickListener() {
            @Override
            public void onItemClick(PickerItem pickerItem, View view, int i) {
                switch (type) {
                    case PatrolType:
                        selectedType = list.get(i);
                        break;
                    case PlanState:
                        selectedState = list.get(i);
                        break;
                }
                pickerItem.dismiss();
                // Going through onPresenterReady reloads from page 1 with the new filter value.
                onPresenterReady();
            }
        });
    }

    @OnClick({R.id.selectType, R.id.selectState})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectType:
                // The presenter answers through showSearchResults, which opens the picker.
                presenter.loadSearchOptions(PatrolMgSearchTypeEm.PatrolType);
                break;
            case R.id.selectState:
                presenter.loadSearchOptions(PatrolMgSearchTypeEm.PlanState);
                break;
        }
    }

    @Override
    public void initData() {
        setTitleText(getString(R.string.patrol_mg_plan_list));
        addTitleRightView(R.layout.layout_header_blue_btn_right);
        mKeywordEdit.setHint(R.string.patrol_mg_plan_search_hint);
        TextView infoText = (TextView) mTitleRightLayout.findViewById(R.id.info);
        infoText.setText(R.string.add_plan);
    }

    @Override
    public void initListener() {
        // Opens the add-plan screen by route. This screen reloads when a PATROL_PLAN_LIST_REFRESH
        // event arrives.
        mTitleRightLayout.findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteRequest request = Router.build("activity://PatrolMgPlanAddActivity");
                request.open();
            }
        });

        mKeywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any change to the text, including clearing it, restarts as a fresh first page.
                pageNo = 1;
                refreshState = RefreshStateEm.INIT;
                loadPlans(false);
            }
        });

        // The adapter is created in initView, so this needs initView to have run first.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.llContainer) {
                    PatrolMgPlan item = (PatrolMgPlan) adapter.getItem(position);
                    // A missing item opens the detail screen with id 0 and the Patrol type code.
                    int patrolId = item != null ? item.getId() : 0;
                    int patrolType = item != null ? item.getType() : PatrolMgTypeEm.Patrol.code;

                    RouteRequest request = Router.build("activity://PatrolMgPlanDetailActivity");
                    request.withInt("id", patrolId);
                    request.withInt("type", patrolType);
                    request.open();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_patrol_mg_plan;
    }

    @Override
    public void onError(String message) {
        // Clears isLoading so later pulls can request again. showPlans is not called on error, so
        // the list keeps its current items.
        isLoading = false;
        showToast2(message);
    }

    @Override
    public void showError(String message) {
        isLoading = false;
        showToast2(message);
    }

    @Override
    public void showMessage(String msg) {
        // The same dialog instance from initView is reused for every message.
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    @Override
    public void showLoading() {
        loadingDialog.dismiss();
    }

    @Override
    protected void eventBus(BaseEvent event) {
        super.eventBus(event);
        switch (event.getType()){
            case PATROL_PLAN_LIST_REFRESH:
                // Reloads from page 1, the same way as when the presenter becomes ready.
                onPresenterReady();
                break;
        }
    }

    @Override
    protected void onPresenterReady() {
        // Also the reload path for filter picks and refresh events, so it always resets both the
        // page and the state.
        pageNo = 1;
        refreshState = RefreshStateEm.INIT;
        loadPlans(true);
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);

        RefreshLayoutHelper.setupWithFooter(this, mRefreshLayout, true);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // While a request is in flight, the header is closed as failed and nothing is
                // sent, so the pending request's pageNo and refreshState are not overwritten.
                if (!isLoading) {
                    pageNo = 1;
                    refreshState = RefreshStateEm.REFRESH;
                    loadPlans(false);
                } else {
                    mRefreshLayout.finishRefresh(false);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!isLoading) {
                    // For example, after page 1 a pull asks for page 2, and showPlans appends its
                    // plans.
                    pageNo++;
                    refreshState = RefreshStateEm.MORE;
                    loadPlans(false);
                } else {
                    // Closes the footer as failed without changing pageNo while another request is
                    // pending.
                    mRefreshLayout.finishLoadMore(false);
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.divider_transparent));
        mRecyclerView.setItemAnimator(null);
        adapter = new PatrolMgPlan2Adapter(plans);
        adapter.bindToRecyclerView(mRecyclerView);

        // Load-more stays off until showPlans receives a non-empty page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
    }
}
