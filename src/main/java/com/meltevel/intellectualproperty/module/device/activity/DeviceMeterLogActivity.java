/*
 * Shows a paged list of log records for one meter device, with pull to refresh and load more.
 * initData reads the device id, sets up the refresh layout listeners and an empty adapter, and
 * leaves load more off. onPresenterReady then requests page 1 in INIT mode. requestLogs sets the
 * loading flag and asks the presenter for the current page; the presenter answers through
 * showMeterLogs or onError, and both clear the flag. refreshState records which kind of request is
 * in flight, so the reply either replaces or appends data and closes the matching indicator.
 */
package com.meltevel.intellectualproperty.module.device.activity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.device.DeviceMeterLog;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.em.common.RefreshStateEm;
import com.meltevel.intellectualproperty.module.device.adapter.DeviceMeterLogAdapter;
import com.meltevel.intellectualproperty.presenter.device.MeterLogPresenter;
import com.meltevel.intellectualproperty.devicemgr.view.MeterLogView;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class DeviceMeterLogActivity extends BaseMvpActivity<MeterLogView, MeterLogPresenter, BaseEvent> implements MeterLogView
{
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private DeviceMeterLogAdapter adapter;

    /**
     * Set before each requestLogs call and read when the reply arrives, to pick between replacing
     * data, appending it, or setting the empty view.
     */
    private RefreshStateEm refreshState = RefreshStateEm.INIT;
    /**
     * Page numbers start at 1; the page is incremented before a load more and rolled back by
     * onError if that page fails.
     */
    private int pageIndex = 1;
    /**
     * True from requestLogs until the presenter replies; while it is set, refresh and load-more
     * gestures are closed as failed instead of starting a second request.
     */
    private boolean loading = false;

    private int deviceId;

    @Override
    public void hideLoading()
    {
        dismissLoading();
    }

    @Override
    public void showLoading(String message)
    {
        showLoading12(message);
    }

    @Override
    public void showToast(String toast)
    {
        showToast2(toast);
    }

    @Override
    public void showMeterLogs(List<DeviceMeterLog> logs)
    {
        // A null reply is treated as an empty page.
        if (logs == null)
            logs = new ArrayList<>();
        switch (refreshState)
        {
            // Only the first load sets the empty view, so an empty first page shows the
            // placeholder.
            case INIT:
                adapter.setNewData(logs);
                adapter.setEmptyView(R.layout.view_data_empty);
                break;
            case REFRESH:
                adapter.setNewData(logs);
                mRefreshLayout.finishRefresh();
                break;
            case MORE:
                // An empty extra page means the end of the data: the footer switches to no more
                // data and nothing is appended.
                if (logs.size() > 0)
                {
                    adapter.addData(logs);
                    mRefreshLayout.finishLoadMore();
                }
                else
                {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                break;
        }
        // Load more is turned off when an initial or refreshed page is empty and turned on
        // otherwise; for example, a refresh returning 0 rows disables it, while an empty MORE page
        // leaves it enabled behind the no-more-data footer.
        if (refreshState != RefreshStateEm.MORE && logs.size() == 0)
        {
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableAutoLoadMore(false);
        }
        else
        {
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setEnableAutoLoadMore(true);
        }
        loading = false;
    }

    @Override
    public void onError(String msg)
    {
        showToast2(msg);
        // An INIT failure only shows the toast, because no refresh or load-more indicator is open.
        if (refreshState == RefreshStateEm.REFRESH)
        {
            mRefreshLayout.finishRefresh(false);
        }
        else if (refreshState == RefreshStateEm.MORE)
        {
            // Undoes the increment from onLoadMore so the next attempt asks for the same page; for
            // example, a failed page 3 leaves pageIndex at 2.
            pageIndex--;
            mRefreshLayout.finishLoadMore(false);
        }
        loading = false;
    }

    @Override
    protected void onPresenterReady()
    {
        pageIndex = 1;
        refreshState = RefreshStateEm.INIT;
        requestLogs(true);
    }

    @Override
    protected MeterLogPresenter createPresenter()
    {
        return new MeterLogPresenter(this, this);
    }

    @Override
    public void initListener()
    {
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_device_meter_log;
    }

    @Override
    public void initData()
    {
        // Defaults to 0 when the launching intent has no "id" extra.
        deviceId = getIntent().getIntExtra("id", 0);
        RefreshLayoutHelper.setupWithFooter(getActivity(), mRefreshLayout, true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout)
            {
                // A refresh that arrives during another request is closed as failed instead of
                // starting a second one.
                if (loading == false)
                {
                    pageIndex = 1;
                    refreshState = RefreshStateEm.REFRESH;
                    requestLogs(false);
                }
                else
                {
                    mRefreshLayout.finishRefresh(false);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout)
            {
                if (loading == false)
                {
                    // The page is advanced before the request, and onError steps it back on
                    // failure.
                    pageIndex++;
                    refreshState = RefreshStateEm.MORE;
                    requestLogs(false);
                }
                else
                {
                    mRefreshLayout.finishLoadMore(false);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), 0, R.drawable.divider_item));

        List<DeviceMeterLog> logs = new ArrayList<>();
        adapter = new DeviceMeterLogAdapter(logs);
        adapter.bindToRecyclerView(mRecyclerView);

        // Load more stays off until showMeterLogs receives a first page that is not empty.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);

        initListener();
    }

    public void requestLogs(boolean showLoading)
    {
        loading = true;
        // showLoading is true only for the first load from onPresenterReady; refresh and load-more
        // gestures pass false.
        presenter.loadMeterLogs(pageIndex, deviceId, showLoading);
    }

    @Override
    public void initView()
    {
        setTitleText("设备记录");
    }
}
