/*
 * Lists parking devices page by page with pull-to-refresh and load-more, and gives each row an
 * edit action and a delete action that asks for confirmation first. initData sets up the refresh
 * layout, the adapter and the row listener, then requests page 1 from the presenter. showParkings
 * receives each page, and showParkingTitle toasts its text and rolls back the page state. The
 * listeners and these callbacks share refreshState, pageIndex and loading: a gesture sets them
 * before a request, and the callback uses refreshState to pick between replacing rows, appending
 * them or closing the header or footer. PARKING_LIST_REFRESH events and onParkingDeleted reload
 * the list from page 1.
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
import com.meltevel.intellectualproperty.bean.device.DeviceParking;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.em.common.RefreshStateEm;
import com.meltevel.intellectualproperty.em.device.data.DeviceTypeEm;
import com.meltevel.intellectualproperty.devicemgr.view.ParkingView;
import com.meltevel.intellectualproperty.module.device.activity.DeviceActivity;
import com.meltevel.intellectualproperty.module.device.adapter.DeviceParkingAdapter;
import com.meltevel.intellectualproperty.presenter.device.ParkingPresenter;
import com.meltevel.intellectualproperty.utils.CommonDialog;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceParkingFragment extends BaseMvpTabFragment<ParkingView, ParkingPresenter> implements ParkingView {
    /**
     * Filled in by ButterKnife from the layout, so it is only valid after view binding.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private LoadingDialog loadingDialog;
    private DeviceParkingAdapter adapter;
    /**
     * INIT, REFRESH or MORE, set just before each request and read by showParkings and
     * showParkingTitle to handle the result.
     */
    private RefreshStateEm refreshState = RefreshStateEm.INIT;
    /**
     * Page requested from the presenter, starting at 1. Load-more raises it first, and
     * showParkingTitle lowers it again.
     */
    private int pageIndex = 1;
    /**
     * Guards against overlapping requests. It is set in loadParking and cleared only by
     * showParkings and showParkingTitle.
     */
    private boolean loading = false;

    public static Bundle newArguments() {
        return new Bundle();
    }

    /**
     * Needs the adapter built in initData. Each click reads the tapped row's DeviceParking by
     * position.
     */
    private void setAdapterListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final DeviceParking parking = (DeviceParking) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.edit:
                        // The modify screen gets the parking object plus the Parking device type
                        // value. This is the same route the meter list uses, told apart by that
                        // type.
                        RouteRequest editRequest = Router.build("activity://DeviceModifyActivity");
                        editRequest.withObject("data", parking);
                        editRequest.withInt("type", DeviceTypeEm.Parking.getValue());
                        editRequest.open();
                        break;
                    case R.id.delete:
                        // The confirmation dialog is titled with the parking's name. Only the
                        // positive button sends the delete.
                        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
                        builder.setTitle(parking.getName());
                        builder.setMessage(getString(R.string.del_note));
                        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // parking is final so it can be captured here and its id read when
                                // the user confirms.
                                presenter.deleteParking(parking.getId());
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
                }
            }
        });
    }

    @Override
    public void showParkingMessage(String message) {
        showToast(message);
    }

    @Override
    public void showParkings(List<DeviceParking> parkings) {
        if (parkings == null) {
            parkings = new ArrayList<>();
        }
        switch (refreshState) {
            case INIT:
                adapter.setNewData(parkings);
                // The empty layout is attached on INIT so an empty first result shows it.
                adapter.setEmptyView(R.layout.view_data_empty);
                break;
            case REFRESH:
                adapter.setNewData(parkings);
                mRefreshLayout.finishRefresh();
                break;
            case MORE:
                if (parkings.size() > 0) {
                    adapter.addData(parkings);
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                break;
        }
        // Disables load-more when a non-MORE load comes back empty and enables it otherwise. For
        // example, REFRESH with 0 rows turns it off, while MORE with 0 rows leaves it on with the
        // footer in its no-more-data state.
        if (refreshState != RefreshStateEm.MORE && parkings.size() == 0) {
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableAutoLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setEnableAutoLoadMore(true);
        }
        loading = false;
    }

    @Override
    public void onParkingDeleted() {
        pageIndex = 1;
        refreshState = RefreshStateEm.INIT;
        loadParking(true);
        EventBus.getDefault().post(new BaseEvent(Event.PATROL_SN_REFRESH));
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
    public void showParkingTitle(String title) {
        showToast(title);
        switch (refreshState) {
            case REFRESH:
                mRefreshLayout.finishRefresh(false);
                break;
            case MORE:
                pageIndex--;
                mRefreshLayout.finishLoadMore(false);
                break;
        }
        // Reset so the next gesture can issue a request.
        loading = false;
    }

    @Override
    protected ParkingPresenter createPresenter() {
        return new ParkingPresenter(getActivity(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_parking;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // Requires the host to be a DeviceActivity, otherwise the cast throws ClassCastException.
        // canAdd is passed to the adapter.
        boolean canAdd = ((DeviceActivity) getActivity()).getCanAdd();
        loadingDialog = new LoadingDialog(getActivity());
        RefreshLayoutHelper.setupWithFooter(getActivity(), mRefreshLayout, true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // When a load is already running, the refresh is ended as unsuccessful rather than
                // starting another request.
                if (!loading) {
                    pageIndex = 1;
                    refreshState = RefreshStateEm.REFRESH;
                    loadParking(false);
                } else {
                    mRefreshLayout.finishRefresh(false);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!loading) {
                    // The page advances before the request is made, and showParkingTitle undoes
                    // this if needed.
                    pageIndex++;
                    refreshState = RefreshStateEm.MORE;
                    loadParking(false);
                } else {
                    mRefreshLayout.finishLoadMore(false);
                }
            }
        });
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider_transparent));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // No item animator, so setNewData and addData update rows without animation.
        mRecyclerView.setItemAnimator(null);
        adapter = new DeviceParkingAdapter(new ArrayList<>(), canAdd);
        adapter.bindToRecyclerView(mRecyclerView);
        // Kept off until showParkings has returned rows.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        setAdapterListener();
        pageIndex = 1;
        refreshState = RefreshStateEm.INIT;
        // The initial load passes true, and the refresh and load-more gestures pass false.
        loadParking(true);
    }

    public void loadParking(boolean load) {
        // Sets loading first, then requests pageIndex from the presenter with an empty string as
        // the second argument.
        loading = true;
        presenter.loadParkingList(pageIndex, "", load);
    }

    /**
     * Runs on the main thread. PARKING_LIST_REFRESH restarts from page 1 in INIT state, and every
     * other type falls to default and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent baseEvent) {
        switch (baseEvent.getType()) {
            case PARKING_LIST_REFRESH:
                pageIndex = 1;
                refreshState = RefreshStateEm.INIT;
                loadParking(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initData, so the bus no longer delivers events to this fragment
        // after its view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(String info) {
        showToast(info);
    }
}
