package com.meltevel.intellectualproperty.module.device.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.logging.LogFacade;
import app.logging.route.RouteRequest;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d_2;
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

/**
 * Parking tab of the device screen. Its paging and refresh rules match the meter tab, with an
 * extra path for ending a pending gesture.
 */
public class DeviceParkingFragment extends BaseMvpTabFragment<ParkingView, ParkingPresenter> implements ParkingView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private LoadingDialog loadingDialog;
    private DeviceParkingAdapter adapter;
    /**
     * INIT and REFRESH replace the rows, and MORE appends.
     */
    private RefreshStateEm refreshState = RefreshStateEm.INIT;
    /**
     * Counted from 1. A pull-down resets it to 1, and each pull-up adds one before requesting.
     */
    private int pageIndex = 1;
    /**
     * Gestures are declined while this is set. Each delivered page clears it.
     */
    private boolean loading = false;

    public static Bundle newArguments() {
        Bundle arguments = new Bundle();
        return arguments;
    }

    private void setAdapterListener() {
        // Only edit and delete are handled here. Other child ids fall through.
        adapter.e0(new BaseQuickAdapter.f() {
            @Override
            public void k(BaseQuickAdapter adapter, View view, int position) {
                final DeviceParking parking = (DeviceParking) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.edit:
                        RouteRequest editRequest = (RouteRequest) LogFacade.getLogger("activity://DeviceModifyActivity");
                        editRequest.withObject("data", parking);
                        // The shared modify screen tells device kinds apart by this type value.
                        // Here it marks the object under "data" as parking.
                        editRequest.withInt("type", DeviceTypeEm.Parking.getValue());
                        editRequest.open();
                        break;
                    case R.id.delete:
                        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
                        // The parking's name is the dialog title, so the user sees which entry the
                        // confirmation is for.
                        builder.setTitle(parking.getName());
                        builder.setMessage(getString(R.string.del_note));
                        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The id comes from the object captured at tap time, not from a
                                // later lookup by position.
                                presenter.loadParkingDetail(parking.getId());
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
        // A null list counts as an empty page.
        if (parkings == null) {
            parkings = new ArrayList<>();
        }
        switch (refreshState) {
            case INIT:
                adapter.d0(parkings);
                adapter.Y(R.layout.view_data_empty);
                break;
            case REFRESH:
                adapter.d0(parkings);
                mRefreshLayout.q();
                break;
            case MORE:
                // An empty MORE page keeps the current rows and leaves pageIndex advanced.
                if (parkings.size() > 0) {
                    adapter.f(parkings);
                    mRefreshLayout.l();
                } else {
                    mRefreshLayout.p();
                }
                break;
        }
        // An empty INIT or REFRESH result sets B and b to false. Every other result sets them to
        // true.
        if (refreshState != RefreshStateEm.MORE && parkings.size() == 0) {
            mRefreshLayout.B(false);
            mRefreshLayout.b(false);
        } else {
            mRefreshLayout.B(true);
            mRefreshLayout.b(true);
        }
        loading = false;
    }

    @Override
    public void onParkingEmpty() {
        pageIndex = 1;
        refreshState = RefreshStateEm.INIT;
        loadParking(true);
        EventBus.c().k(new BaseEvent(Event.PATROL_SN_REFRESH));
    }

    @Override
    public void hideLoading() {
        loadingDialog.hideDialog();
    }

    @Override
    public void showLoading(String msg) {
        loadingDialog.setTip(msg);
        loadingDialog.showDialog();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showParkingTitle(String title) {
        showToast(title);
        switch (refreshState) {
            case REFRESH:
                mRefreshLayout.t(false);
                break;
            case MORE:
                mRefreshLayout.o(false);
                break;
        }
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
        EventBus.c().o(this);
        // Requires a DeviceActivity host. Otherwise the cast throws.
        boolean canAdd = ((DeviceActivity) getActivity()).getCanAdd();
        loadingDialog = new LoadingDialog(getActivity());
        RefreshLayoutHelper.setupWithFooter(getActivity(), mRefreshLayout, true);
        mRefreshLayout.H(new d_2() {
            @Override
            public void d(@NonNull j refreshLayout) {
                if (!loading) {
                    pageIndex = 1;
                    refreshState = RefreshStateEm.REFRESH;
                    loadParking(false);
                } else {
                    mRefreshLayout.t(false);
                }
            }
        });
        mRefreshLayout.G(new b_2() {
            @Override
            public void b(@NonNull j refreshLayout) {
                if (!loading) {
                    pageIndex++;
                    refreshState = RefreshStateEm.MORE;
                    loadParking(false);
                } else {
                    mRefreshLayout.o(false);
                }
            }
        });
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider_transparent));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // No item animator, so replacing or appending rows is not animated.
        mRecyclerView.setItemAnimator(null);
        adapter = new DeviceParkingAdapter(new ArrayList<>(), canAdd);
        adapter.n(mRecyclerView);
        // Gestures stay off until showParkings sees the first result.
        mRefreshLayout.B(false);
        mRefreshLayout.b(false);
        setAdapterListener();
        pageIndex = 1;
        refreshState = RefreshStateEm.INIT;
        // Only this first load and event-driven reloads pass true.
        loadParking(true);
    }

    public void loadParking(boolean load) {
        presenter.loadParkingList(pageIndex, "", load);
    }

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
        EventBus.c().q(this);
    }

    @Override
    public void onError(String info) {
        showToast(info);
    }
}
