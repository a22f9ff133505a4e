/*
 * Lists checkpoints of one type, either inspection points or patrol points, with paging, keyword
 * search and an optional region filter. Every query goes through loadFacilities, which sends the
 * current page, region, type and keyword to the presenter. Results return in showFacilities, which
 * replaces or extends the shared facilities list depending on refreshStatus. A type picker in the
 * title center, a region picker behind the right title text, and keyword typing each reset paging
 * before they reload. Tapping a row routes to a detail screen with the item's id and the type
 * code.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.facility;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgFacility;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRegion;
import com.meltevel.intellectualproperty.em.common.RefreshStateEm;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgTypeEm;
import com.meltevel.intellectualproperty.module.patrol.presenter.facility.PatrolFacilityFilterPresenter;
import com.meltevel.intellectualproperty.patrol.view.facility.PatrolRegionFacilityView;
import com.meltevel.intellectualproperty.module.patrolMg.adapter.PatrolMgRegionAdapter;
import com.meltevel.intellectualproperty.module.patrolMg.adapter.facility.PatrolMgFacilityAdapter;
import com.meltevel.intellectualproperty.module.patrolMg.adapter.facility.PatrolMgFacilityTypeAdapter;
import com.meltevel.intellectualproperty.weiget.ClearEditText;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.dialog.DialogHelper;
import com.meltevel.intellectualproperty.weiget.dialog.PickerItem;
import com.meltevel.intellectualproperty.weiget.dialog.listener.OnDismissListener;
import com.meltevel.intellectualproperty.weiget.dialog.listener.OnPickerItemSelectedListener;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 巡更巡检点列表
 */
public class PatrolMgFacilityActivity extends BaseMvpActivity<PatrolRegionFacilityView, PatrolFacilityFilterPresenter, BaseEvent> implements PatrolRegionFacilityView, XRecyclerView.LoadingListener {
    @BindView(R.id.keyword)
    ClearEditText mKeywordEdit;
    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView; // 定义为XRecyclerView，用于处理分页
    @BindView(R.id.noDataLayout)
    LinearLayout mNoDataLayout;

    private PatrolMgFacilityAdapter adapter;
    private LoadingDialog loadingDialog;

    /**
     * Changed in place by showFacilities, and read by position in the item click handler;
     * updateList relies on notifyDataSetChanged to redraw it.
     */
    private List<PatrolMgFacility> facilities = new ArrayList<>();

    /**
     * Starts at 1; onLoadMore increments it, and every reset path sets it back to 1.
     */
    private int page = 1;   // 当前页码
    /**
     * -1 while no region has been chosen; only the region picker changes it.
     */
    private int regionId = -1; // 选择的区域

    /**
     * Null until updateTypeTitle defaults it to Facility during initData.
     */
    private PatrolMgTypeEm typeEm; // 类型
    /**
     * INIT or REFRESH makes the next showFacilities replace the list; MORE makes it append.
     */
    private RefreshStateEm refreshStatus; // 刷新状态
    private boolean typeListOpen; // 类型弹窗是否展开

    /**
     * An empty list hides the recycler and shows the no-data layout; notifyDataSetChanged runs
     * only in the non-empty branch.
     */
    private void updateList() {
        if (facilities == null || facilities.size() <= 0) {
            mRecyclerView.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    private LinearLayout typeContainer;
    private TextView typeTitle; // 类型标题
    private ImageView typeArrow; // 箭头

    /**
     * Also defaults the type, so callers can rely on typeEm being non-null after this runs.
     */
    private void updateTypeTitle() {
        if (typeEm == null) { // 默认为巡检点
            typeEm = PatrolMgTypeEm.Facility;
        }

        if (typeEm == PatrolMgTypeEm.Patrol) {
            typeTitle.setText(R.string.guard_point); // 巡更点
        } else if (typeEm == PatrolMgTypeEm.Facility) {
            typeTitle.setText(R.string.polling_point); // 巡检点
        }
    }

    private void updateArrow() {
        // The arrow points up while the type picker is open and down otherwise.
        typeArrow.setImageResource(typeListOpen ? R.mipmap.arrow_top_white : R.mipmap.arrow_down);
    }

    @Override
    public void initData() {
        addTitleCenterView(R.layout.layout_patrol_mg_facility_header_center);
        setTitleRightText(getString(R.string.screen)); // 标题栏右边筛选文字

        // These views live in the header inflated just above, so addTitleCenterView must run
        // before these lookups.
        typeContainer = mTitleCenterLayout.findViewById(R.id.typeContainer);
        typeTitle = mTitleCenterLayout.findViewById(R.id.typeTitle);
        typeArrow = mTitleCenterLayout.findViewById(R.id.typeArrow);

        // Runs before the adapter is built so that the adapter receives the defaulted type instead
        // of null.
        updateTypeTitle();

        mKeywordEdit.setHint(R.string.patrol_mg_facility_search_hint);

        // Shows the refresh indicator straight away, before the first load is triggered.
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLoadingListener(this);

        adapter = new PatrolMgFacilityAdapter(this, typeEm, facilities, R.layout.item_patrol_mg_facility);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        typeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                // The picker lists getCheckPointNames; the selection handler below maps position 0
                // to Facility and 1 to Patrol.
                PatrolMgFacilityTypeAdapter adapter = new PatrolMgFacilityTypeAdapter(PatrolMgFacilityActivity.this, PatrolMgTypeEm.getCheckPointNames(), R.layout.item_patrol_mg_facility_type);
                typeListOpen = true;
                updateArrow();
                DialogHelper.showTopItemDialog(PatrolMgFacilityActivity.this, adapter, R.id.container, new OnPickerItemSelectedListener() {
                    @Override
                    public void onItemSelected(PickerItem dialog, Object item, View view, int position) {
                        // Any other position leaves typeEm unchanged but still triggers a reload.
                        if (position == 0) {
                            typeEm = PatrolMgTypeEm.Facility;
                        } else if (position == 1) {
                            typeEm = PatrolMgTypeEm.Patrol;
                        }
                        // onPresenterReady doubles as a full reset: page 1, INIT state, the
                        // no-more flag cleared, then a load.
                        onPresenterReady();
                        dialog.dismiss();
                    }
                }, new OnDismissListener() {
                    @Override
                    public void onDismiss(PickerItem dialog) {
                        typeListOpen = false;
                        updateArrow();
                        // The title follows the new type only when the picker closes, and the
                        // selection handler closes it right after choosing.
                        updateTypeTitle();
                    }
                });
            }
        });

        mKeywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change, including each keystroke and clearing the field, restarts the
                // query from page 1. Unlike the other load paths, this one passes false to
                // loadFacilities.
                page = 1;
                refreshStatus = RefreshStateEm.INIT;
                mRecyclerView.setNoMore(false);
                loadFacilities(false);
            }
        });

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (view.getId() == R.id.container) {
                    PatrolMgFacility item = facilities.get(position);
                    hideKeyboard();

                    // The title stays empty if typeEm is neither patrol nor facility.
                    String title = "";
                    if (typeEm == PatrolMgTypeEm.Patrol) { // 巡更点
                        title = "签到记录";
                    } else if (typeEm == PatrolMgTypeEm.Facility) {
                        title = "检查记录";
                    }

                    // The detail screen gets the item id, the numeric type code and the title
                    // chosen above.
                    RouteRequest request = Router.build("activity://PatrolMgFacilityDetailActivity");
                    request.withInt("id", item.getId());
                    request.withInt("type", typeEm.code);
                    request.withString("title", title);
                    request.open();
                }
            }
        });
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void onPresenterReady() {
        page = 1;
        refreshStatus = RefreshStateEm.INIT;
        mRecyclerView.setNoMore(false);
        loadFacilities(true);
    }

    /**
     * The keyword is read from the field on every call, so paging requests keep the current search
     * text.
     */
    public void loadFacilities(boolean isOnActive) {
        String keyword = mKeywordEdit.getText().toString();
        presenter.loadFilteredFacilities(page, regionId, typeEm, keyword, isOnActive);
    }

    @Override
    protected PatrolFacilityFilterPresenter createPresenter() {
        return new PatrolFacilityFilterPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_patrol_mg_facility;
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
    public void showError(String msg) {
        showToast2(msg);
    }

    @Override
    public void showFacilities(List<PatrolMgFacility> list) {
        // A fresh load also updates the adapter's type, so rows fetched after a type switch are
        // drawn for the new type; the list is cleared even when the result is empty.
        if (refreshStatus == RefreshStateEm.INIT || refreshStatus == RefreshStateEm.REFRESH) {
            adapter.setType(typeEm);
            facilities.clear();
            if (list != null && list.size() > 0) {
                facilities.addAll(list);
            }
        } else {
            // An empty page while loading more stops further load-more and shows a message; page
            // stays incremented, so if page 3 comes back empty, page remains 3.
            if (list == null || list.isEmpty()) {
                mRecyclerView.setNoMore(true);
                showError(getString(R.string.patrol_mg_point_no_data));
            } else {
                facilities.addAll(list);
            }
        }
        updateList();
    }

    @Override
    @OnClick({R.id.title_left_iv, R.id.title_right_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.title_right_tv:
                // Regions are requested on every tap, and showRegions opens the picker when they
                // arrive.
                presenter.loadRegions();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String msg) {
        showToast2(msg);
    }

    @Override
    public void showRegions(List<PatrolMgRegion> regions) {
        hideKeyboard();
        PatrolMgRegionAdapter adapter = new PatrolMgRegionAdapter(this, regions, R.layout.item_sheet_label);
        DialogHelper.showBottomAdapterDialog(this, getString(R.string.please_choose_option), adapter, R.id.container, new OnPickerItemSelectedListener() {
            @Override
            public void onItemSelected(PickerItem dialog, Object item, View view, int position) {
                // Choosing a region sets the filter and restarts from page 1; the keyword and type
                // are kept.
                PatrolMgRegion region = regions.get(position);
                regionId = region.getId();
                onPresenterReady();
            }
        });

    }

    // 上拉加载更多
    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so after page 2 has loaded this asks for page
        // 3. The load-more indicator is closed before the result arrives.
        page++;
        refreshStatus = RefreshStateEm.MORE;
        mRecyclerView.loadMoreComplete();
        loadFacilities(true);
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // The list is reloaded from page 1 in REFRESH state, and the pull indicator is closed
        // immediately.
        page = 1;
        refreshStatus = RefreshStateEm.REFRESH;
        mRecyclerView.refreshComplete();
        loadFacilities(true);
    }
}
