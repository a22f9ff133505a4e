/*
 * Lists one room's meter reading history a page at a time through MeterRecordHistoryPresenter.
 * Gestures set page and refreshState and then call requestHistory, which marks a request as
 * running. showRecordHistory and onError read refreshState to replace or append rows and to close
 * the pending gesture. A tapped row routes to MeterRecordDetailActivity with the room, that row's
 * month and meter type, and the title from this screen's intent.
 */
package com.meltevel.intellectualproperty.module.meterRecord.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.meterRecord.MeterRecordHistory;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.em.common.RefreshStateEm;
import com.meltevel.intellectualproperty.meter.presenter.MeterRecordHistoryPresenter;
import com.meltevel.intellectualproperty.meter.view.MeterRecordHistoryView;
import com.meltevel.intellectualproperty.module.meterRecord.adapter.MeterRecordHistoryAdapter;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Meter reading history of one room (extras burId, title), newest month first, paged; a row opens
 * that month's readings of its meter type.
 */
public class MeterRecordHistoryActivity extends BaseMvpActivity<MeterRecordHistoryView, MeterRecordHistoryPresenter, BaseEvent>
        implements MeterRecordHistoryView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private MeterRecordHistoryAdapter adapter;
    /**
     * How the next response is applied: INIT and REFRESH replace the rows, and MORE appends them.
     */
    private RefreshStateEm refreshState = RefreshStateEm.INIT;
    /**
     * Page last requested; a failed load-more steps it back.
     */
    private int page = 1;
    /**
     * True from requestHistory until showRecordHistory, onError or showToast clears it.
     */
    private boolean loading = false;

    private String burId;
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.activity_meter_record_history;
    }

    @Override
    public void initView() {
        burId = getIntent().getStringExtra("burId");
        title = getIntent().getStringExtra("title");
        // E.g. title "A-101" is put directly before the history string with no separator; with no
        // title the string is shown alone.
        setTitleText(StringUtils.isEmpty(title) ? getString(R.string.meter_record_history)
                : title + getString(R.string.meter_record_history));

        RefreshLayoutHelper.setupWithFooter(getActivity(), mRefreshLayout, true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A gesture made while a request runs is closed as failed, since page and
                // refreshState can track only one request.
                if (!loading) {
                    page = 1;
                    refreshState = RefreshStateEm.REFRESH;
                    requestHistory(false);
                } else {
                    mRefreshLayout.finishRefresh(false);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!loading) {
                    // The page is raised before the request, e.g. from 2 to 3, and onError lowers
                    // it again if the request fails.
                    page++;
                    refreshState = RefreshStateEm.MORE;
                    requestHistory(false);
                } else {
                    mRefreshLayout.finishLoadMore(false);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.divider_item));
        adapter = new MeterRecordHistoryAdapter(new ArrayList<MeterRecordHistory>());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (view.getId() == R.id.container) {
                    // The typed adapter returns a MeterRecordHistory without a cast.
                    MeterRecordHistory history = adapter.getItem(position);
                    // The extras match what MeterRecordDetailActivity reads: burId, date,
                    // meterType and title.
                    RouteRequest request = Router.build("activity://MeterRecordDetailActivity");
                    request.withString("burId", burId);
                    request.withString("date", history.getDate());
                    request.withInt("meterType", history.getMeterType());
                    request.withString("title", title);
                    request.open();
                }
            }
        });
        adapter.bindToRecyclerView(mRecyclerView);
        // Load-more stays off until a response with rows turns it on.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    protected MeterRecordHistoryPresenter createPresenter() {
        return new MeterRecordHistoryPresenter(this, this);
    }

    @Override
    protected void onPresenterReady() {
        // The first request resets to page 1 as INIT and is the only one that asks for the loading
        // dialog.
        page = 1;
        refreshState = RefreshStateEm.INIT;
        requestHistory(true);
    }

    /**
     * Callers set page and refreshState first; this method only flags the request and sends it.
     */
    private void requestHistory(boolean showLoading) {
        loading = true;
        presenter.loadRecordHistory(page, burId, showLoading);
    }

    @Override
    public void showRecordHistory(List<MeterRecordHistory> history) {
        // Null is treated as an empty page.
        if (history == null) history = new ArrayList<>();
        switch (refreshState) {
            case INIT:
                adapter.setNewData(history);
                // Only the INIT case installs the empty-data view.
                adapter.setEmptyView(R.layout.view_data_empty);
                break;
            case REFRESH:
                adapter.setNewData(history);
                mRefreshLayout.finishRefresh();
                break;
            case MORE:
                if (history.size() > 0) {
                    adapter.addData(history);
                    mRefreshLayout.finishLoadMore();
                } else {
                    // An empty load-more answer closes the footer in its no-more-data state.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                break;
        }
        // E.g. a REFRESH with 0 rows turns load-more off; one with rows, or any MORE answer,
        // leaves it on.
        boolean more = refreshState == RefreshStateEm.MORE || history.size() > 0;
        mRefreshLayout.setEnableLoadMore(more);
        mRefreshLayout.setEnableAutoLoadMore(more);
        loading = false;
    }

    @Override
    public void onError(String error) {
        showToast2(error);
        loading = false;
        // INIT has no gesture to close, so only REFRESH and MORE are finished, and a failed MORE
        // restores the page.
        if (refreshState == RefreshStateEm.REFRESH) {
            mRefreshLayout.finishRefresh(false);
        } else if (refreshState == RefreshStateEm.MORE) {
            page--;
            mRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void showToast(String msg) {
        // Clears loading as well, so gestures are accepted again after a presenter message.
        loading = false;
        showToast2(msg);
    }

    @Override
    public void showLoading(String msg) {
        showLoading12(msg);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }
}
