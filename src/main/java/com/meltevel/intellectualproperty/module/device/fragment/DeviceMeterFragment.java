/*
 * Shows a paged list of meter devices with pull-to-refresh and load-more, and lets each row open
 * an edit, register or log screen, or delete the meter after a confirmation dialog. initData wires
 * up the refresh layout, the adapter and the row listeners, then asks the presenter for page 1.
 * Results come back through showMeters, while showMeterSn shows a toast and rolls back the page
 * state. The fields refreshState, pageIndex and loading are shared between the gesture listeners
 * and these callbacks: a listener sets them before each request, and the callback reads
 * refreshState to decide whether to replace rows, append them or close the header or footer, then
 * clears loading. A METER_LIST_REFRESH event or a finished delete restarts the list from page 1.
 */
package com.meltevel.intellectualproperty.module.device.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltevel.community.common.weiget.RecyclerViewDivider;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.base.fragment.BaseMvpTabFragment;
import com.meltevel.intellectualproperty.bean.device.DeviceMeter;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.em.common.RefreshStateEm;
import com.meltevel.intellectualproperty.em.device.data.DeviceTypeEm;
import com.meltevel.intellectualproperty.presenter.device.MeterPresenter;
import com.meltevel.intellectualproperty.devicemgr.view.MeterView;
import com.meltevel.intellectualproperty.module.device.activity.DeviceActivity;
import com.meltevel.intellectualproperty.module.device.adapter.DeviceMeterAdapter;
import com.meltevel.intellectualproperty.utils.CommonDialog;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 抄表管理-设备管理
 */

public class DeviceMeterFragment extends BaseMvpTabFragment<MeterView, MeterPresenter> implements MeterView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private LoadingDialog loadingDialog;
    private DeviceMeterAdapter adapter;
    /**
     * Kind of load in flight: INIT for a first or restarted load, REFRESH for pull-to-refresh,
     * MORE for the next page. showMeters and showMeterSn branch on it.
     */
    private RefreshStateEm refreshState = RefreshStateEm.INIT;
    /**
     * 1-based page number sent to the presenter. It goes up before a load-more and is put back by
     * showMeterSn.
     */
    private int pageIndex = 1;
    /**
     * True from loadMeters until showMeters or showMeterSn runs. While it is set, the gesture
     * listeners close their header or footer instead of sending a second request.
     */
    private boolean loading = false;

    public static Bundle newArguments() {
        return new Bundle();
    }

    /**
     * Must run after initData creates adapter, because it registers on that instance. Each case
     * reads the tapped row's DeviceMeter from the adapter by position.
     */
    private void setAdapterListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final DeviceMeter meter = (DeviceMeter) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.edit:
                        // The shared modify screen receives the meter object together with the
                        // Meter device type value, so it knows which kind of device it holds.
                        RouteRequest editRequest = Router.build("activity://DeviceModifyActivity");
                        editRequest.withObject("data", meter);
                        editRequest.withInt("type", DeviceTypeEm.Meter.getValue());
                        editRequest.open();
                        break;
                    // Deletion happens only after the user confirms. The dialog title is the
                    // meter's alias.
                    case R.id.delete:
                        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
                        builder.setTitle(meter.getAlias());
                        builder.setMessage(getString(R.string.del_note));
                        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // meter is final so this listener can still read its id when the
                                // button is tapped later.
                                presenter.deleteMeter(meter.getId());
                                dialog.dismiss();
                            }
                        });

                        builder.setNegativeButton(R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                        CommonDialog dialog_custom = builder.create();
                        dialog_custom.show();
                        break;
                    case R.id.register:
                        // The register screen gets the whole meter, while the log list below gets
                        // only its id.
                        RouteRequest request = Router.build("activity://DeviceMeterRegisterActivity");
                        request.withObject("data", meter);
                        request.open();
                        break;
                    case R.id.logList:
                        RouteRequest logRequest = Router.build("activity://DeviceMeterLogActivity");
                        logRequest.withInt("id", meter.getId());
                        logRequest.open();
                        break;
                }
            }
        });
    }

    /**
     * Shows sn as a toast, then handles the call as a failed load. A refresh is closed as
     * unsuccessful. A load-more is closed as unsuccessful and pageIndex steps back, so the next
     * pull asks for the same page again; for example, a request for page 3 leaves pageIndex at 2.
     * INIT has no case because no header or footer gesture is open during it.
     */
    @Override
    public void showMeterSn(String sn) {
        showToast(sn);
        switch (refreshState) {
            case REFRESH:
                mRefreshLayout.finishRefresh(false);
                break;
            case MORE:
                pageIndex--;
                mRefreshLayout.finishLoadMore(false);
                break;
        }
        // Clearing loading lets the next refresh or load-more gesture start a request.
        loading = false;
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading(String msg) {
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    protected MeterPresenter createPresenter() {
        return new MeterPresenter(getActivity(), this);
    }

    /**
     * Applies one page of results according to refreshState. INIT and REFRESH replace every row,
     * and MORE appends. A null list is treated as empty.
     */
    @Override
    public void showMeters(List<DeviceMeter> meters) {
        if (meters == null) {
            meters = new ArrayList<>();
        }
        switch (refreshState) {
            case INIT:
                adapter.setNewData(meters);
                // The empty view is set on INIT, so it shows when the first load returns nothing.
                adapter.setEmptyView(R.layout.view_data_empty);
                break;
            case REFRESH:
                adapter.setNewData(meters);
                mRefreshLayout.finishRefresh();
                break;
            case MORE:
                if (meters.size() > 0) {
                    adapter.addData(meters);
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                break;
        }
        // Load-more is switched off when a first or refreshed load returns no rows, so an empty
        // list cannot page; otherwise it is switched on. Examples: INIT with 0 meters disables it,
        // INIT with 10 enables it, and MORE with 0 keeps it enabled while the footer shows no more
        // data.
        if (refreshState != RefreshStateEm.MORE && meters.size() == 0) {
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableAutoLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setEnableAutoLoadMore(true);
        }
        loading = false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_meter;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // The host activity must be a DeviceActivity or this cast throws ClassCastException.
        // canAdd is handed to the adapter.
        boolean canAdd = ((DeviceActivity) getActivity()).getCanAdd();
        loadingDialog = new LoadingDialog(getActivity());
        RefreshLayoutHelper.setupWithFooter(getActivity(), mRefreshLayout, true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh that arrives during a running load is closed as failed instead of
                // sending an overlapping request.
                if (!loading) {
                    pageIndex = 1;
                    refreshState = RefreshStateEm.REFRESH;
                    loadMeters(false);
                } else {
                    mRefreshLayout.finishRefresh(false);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!loading) {
                    // pageIndex moves forward before the request, and showMeterSn moves it back if
                    // that page fails.
                    pageIndex++;
                    refreshState = RefreshStateEm.MORE;
                    loadMeters(false);
                } else {
                    mRefreshLayout.finishLoadMore(false);
                }
            }
        });
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider_transparent));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With no item animator, replacing or appending rows redraws the list without animation.
        mRecyclerView.setItemAnimator(null);
        adapter = new DeviceMeterAdapter(new ArrayList<DeviceMeter>(), canAdd);
        adapter.bindToRecyclerView(mRecyclerView);
        // Load-more stays off until showMeters receives rows to page through.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        setAdapterListener();
        pageIndex = 1;
        refreshState = RefreshStateEm.INIT;
        // The first load passes true, as do the event and delete restarts. The gesture listeners
        // pass false.
        loadMeters(true);
    }

    /**
     * Marks a request as in flight, then asks the presenter for pageIndex with an empty string as
     * the second argument.
     */
    public void loadMeters(boolean load) {
        loading = true;
        presenter.loadMeters(pageIndex, "", load);
    }

    /**
     * Delivered on the main thread, so it may touch views. METER_LIST_REFRESH restarts the list at
     * page 1 in INIT state, and other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent baseEvent) {
        switch (baseEvent.getType()) {
            case METER_LIST_REFRESH:
                pageIndex = 1;
                refreshState = RefreshStateEm.INIT;
                loadMeters(true);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData, so events stop reaching this fragment once its
        // view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(String info) {
        showToast(info);
    }

    @Override
    public void onMeterDeleted() {
        pageIndex = 1;
        refreshState = RefreshStateEm.INIT;
        loadMeters(true);
        EventBus.getDefault().post(new BaseEvent(Event.PATROL_SN_REFRESH));
    }
}
