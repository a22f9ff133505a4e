/*
 * Pages through one point's records in an XRecyclerView. onPresenterReady loads page 1,
 * pull-to-refresh reloads it, and load-more asks for the next page. Each of these sets
 * refreshState, so showFacilityDetails knows whether to replace or append. onError undoes a failed
 * page step. initView, initData and initListener must run in that order, since each uses what the
 * one before it created.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.facility;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgFacilityDetail;
import com.meltevel.intellectualproperty.em.common.RefreshStateEm;
import com.meltevel.intellectualproperty.module.patrol.presenter.facility.PatrolFacilityListPresenter;
import com.meltevel.intellectualproperty.module.patrolMg.adapter.facility.PatrolMgFacilityDetailAdapter;
import com.meltevel.intellectualproperty.patrol.view.facility.PatrolFacilityDetailView;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

/**
 * Sign-in (patrol point) or check (facility) history of one point: extras "id", "type"
 * (PatrolMgTypeEm code) and "title". Pages start at 1; a row opens its record.
 */
public class PatrolMgFacilityDetailActivity extends BaseMvpActivity<PatrolFacilityDetailView, PatrolFacilityListPresenter, BaseEvent>
        implements PatrolFacilityDetailView, XRecyclerView.LoadingListener {

    private XRecyclerView mRecyclerView;
    private View mNoDataLayout;
    private PatrolMgFacilityDetailAdapter adapter;
    /** The adapter holds this list, so it is changed in place. */
    private final List<PatrolMgFacilityDetail> details = new ArrayList<>();
    private LoadingDialog loadingDialog;
    /**
     * Set before each request and read when its result or error comes back, to tell which kind of
     * load answered.
     */
    private RefreshStateEm refreshState = RefreshStateEm.INIT;
    /**
     * Counts from 1; it holds the page that the latest request asked for.
     */
    private int page = 1;
    private int id, type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patrol_mg_facility_detail;
    }

    @Override
    protected PatrolFacilityListPresenter createPresenter() {
        return new PatrolFacilityListPresenter(this, this);
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        mRecyclerView = findViewById(R.id.recyclerView);
        mNoDataLayout = findViewById(R.id.noDataLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        // Both extras default to 0 when absent and are passed unchanged to every load.
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        String title = getIntent().getStringExtra("title");
        // A missing or empty title falls back to the generic check-records title.
        setTitleText(StringUtils.isNotEmpty(title) ? title : getString(R.string.patrol_mg_check_records));
        // The adapter is given details itself, so the later clear and addAll calls show after
        // notifyDataSetChanged.
        adapter = new PatrolMgFacilityDetailAdapter(this, details, R.layout.item_patrol_mg_facility_detail);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(this);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only clicks on a row's container open the record; clicks on other views in the
                // row are ignored.
                if (view.getId() == R.id.container) {
                    RouteRequest request = Router.build("activity://PatrolMgRecordDetailActivity");
                    // position indexes details, the list the adapter shows.
                    request.withInt("id", (int) details.get(position).getLogId());
                    // 1: the id is a log id
                    request.withInt("type", 1);
                    request.open();
                }
            }
        });
    }

    @Override
    protected void onPresenterReady() {
        page = 1;
        refreshState = RefreshStateEm.INIT;
        presenter.loadFacilities(page, id, type);
    }

    @Override
    public void onRefresh() {
        page = 1;
        refreshState = RefreshStateEm.REFRESH;
        presenter.loadFacilities(page, id, type);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and onError steps it back if the request fails.
        page++;
        refreshState = RefreshStateEm.MORE;
        presenter.loadFacilities(page, id, type);
    }

    @Override
    public void showFacilityDetails(List<PatrolMgFacilityDetail> list) {
        // Any load other than load-more replaces the list: it is emptied, the pull-to-refresh
        // indicator is ended and setNoMore(false) undoes an earlier end of paging.
        if (refreshState != RefreshStateEm.MORE) {
            details.clear();
            mRecyclerView.refreshComplete();
            mRecyclerView.setNoMore(false);
        }
        // A null list adds nothing, just like an empty page.
        if (list != null) {
            details.addAll(list);
        }
        if (refreshState == RefreshStateEm.MORE) {
            // An empty or null next page ends with setNoMore(true) instead of loadMoreComplete,
            // and page keeps that empty page's number.
            if (list == null || list.isEmpty()) {
                mRecyclerView.setNoMore(true);
            } else {
                mRecyclerView.loadMoreComplete();
            }
        }
        // The no-data layout and the list swap visibility based on the total, so an empty first
        // page shows the no-data layout.
        mNoDataLayout.setVisibility(details.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.setVisibility(details.isEmpty() ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    public void onError(String error) {
        // Stepping back keeps paging in step: if page 3 fails, the counter returns to 2 and the
        // next load-more asks for 3 again.
        if (refreshState == RefreshStateEm.MORE) {
            page--;
        }
        // Both indicators are ended, since the failed request could have been either kind.
        mRecyclerView.refreshComplete();
        mRecyclerView.loadMoreComplete();
        showToast2(error);
    }
}
