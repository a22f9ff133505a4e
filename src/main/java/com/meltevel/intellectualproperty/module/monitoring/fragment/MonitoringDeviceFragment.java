/*
 * Lists the brakes or doors of one MonitoringVideo and forwards their button presses to a
 * MonitoringControlPresenter, which reports back through the MonitoringControlView callbacks as
 * toasts. The device type and video arrive as arguments in onCreate, and onCreateView then builds
 * the matching adapter before loading that video's channels or doors into it. Which adapter field
 * is set depends on deviceType, and onItemChildClick checks the same value before casting items. A
 * brake's record-plate button opens RecordCarPlateDialogFragment, whose confirmed plate goes to
 * the presenter along with the brake's direction and id.
 */
package com.meltevel.intellectualproperty.module.monitoring.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.device.DeviceBrake;
import com.meltevel.intellectualproperty.bean.device.DeviceDoor;
import com.meltevel.intellectualproperty.bean.monitoring.MonitoringVideo;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.module.monitoring.adapter.MonitoringBrakeAdapter;
import com.meltevel.intellectualproperty.module.monitoring.adapter.MonitoringDoorAdapter;
import com.meltevel.intellectualproperty.module.monitoring.type.MonitoringDeviceType;
import com.meltevel.intellectualproperty.monitoring.contract.MonitoringControl;
import com.meltevel.intellectualproperty.monitoring.contract.MonitoringControlView;
import com.meltevel.intellectualproperty.monitoring.presenter.MonitoringControlPresenter;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import java.util.ArrayList;

/**
 * 监控门禁设备fragment
 */

public class MonitoringDeviceFragment extends Fragment implements MonitoringControlView, BaseQuickAdapter.OnItemChildClickListener {

    private View rootView;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Created in initData and used by every click handler, so clicks can only work after
     * onCreateView has run.
     */
    private MonitoringControl presenter;
    private LoadingDialog loadingDialog;
    private int deviceType;
    Unbinder unbinder;
    private MonitoringBrakeAdapter brakeAdapter;
    private MonitoringDoorAdapter doorAdapter;
    private MonitoringVideo video;
    private RecordCarPlateDialogFragment recordCarPlateDialog;

    /**
     * Returns the hosting activity, so it is null while the fragment is detached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Pairs with onCreate, which reads the same "type" and "data" keys; the type is an ordinal of
     * MonitoringDeviceType, e.g. DOOR.ordinal() selects the door list.
     */
    public static Bundle newArguments(int deviceType, MonitoringVideo video) {
        Bundle arguments = new Bundle();
        arguments.putInt("type", deviceType);
        arguments.putSerializable("data",video);
        return arguments;
    }

    private void setupRecyclerView() {
        RefreshLayoutHelper.setupFooterOnly(getActivity(), mRefreshLayout);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), 0, R.drawable.divider_item));

        // Only one of the two adapters is created, so the other field stays null. A type matching
        // neither value leaves the list with no adapter. The brake branch reads video, so a brake
        // fragment needs its "data" argument.
        if (deviceType == MonitoringDeviceType.BRAKE.ordinal()) {
            brakeAdapter = new MonitoringBrakeAdapter(new ArrayList<DeviceBrake>(), video.isSupportRecordCarPlate());
            brakeAdapter.setOnItemChildClickListener(this);
            brakeAdapter.bindToRecyclerView(mRecyclerView);
            brakeAdapter.setEmptyView(R.layout.view_data_empty);
        } else if (deviceType == MonitoringDeviceType.DOOR.ordinal()) {
            doorAdapter = new MonitoringDoorAdapter(new ArrayList<DeviceDoor>());
            doorAdapter.setOnItemChildClickListener(this);
            doorAdapter.bindToRecyclerView(mRecyclerView);
            doorAdapter.setEmptyView(R.layout.view_data_empty);
        }
    }

    /**
     * Must run after setupRecyclerView, because it pushes the video's channels or doors into the
     * adapter that method created for the same deviceType.
     */
    private void initData() {
        presenter = new MonitoringControlPresenter(this);
        if (deviceType == MonitoringDeviceType.BRAKE.ordinal()) {
            brakeAdapter.setNewData(video.getChannels());
        } else if (deviceType == MonitoringDeviceType.DOOR.ordinal()) {
            doorAdapter.setNewData(video.getDoors());
        }
    }

    @Override
    public void showSwitchResult(boolean mayUseSwitchState, String msg) {
        showToast(msg);
    }

    /**
     * The flag tells which command succeeded: true means the open-brake request, matching
     * openBrake's updateSwitch(true, ...), and false the close-brake request.
     */
    @Override
    public void showUpdateResult(boolean mayUseSwitchState, String msg) {
        if (mayUseSwitchState) {
            showToast("开闸指令发送成功");
        } else {
            showToast("关闸指令发送成功");
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showSwitchComplete(boolean mayUseSwitchState, String msg) {
        showToast("录入成功");
    }

    /**
     * The dialog is created once on first use and reused, with only its message replaced;
     * showLoading dismisses that same instance if it exists.
     */
    @Override
    public void showError(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        Toaster.showToast(getActivity(), msg);
    }

    @Override
    public void showUpdateError(boolean mayUseSwitchState, String msg) {
        showToast(msg);
    }

    @Override
    public void showNameComplete(String msg) {
        showToast("开门指令发送成功");
    }

    @Override
    public void showNameResult(String msg) {
        showToast(msg);
    }

    @Override
    public void showRemoveComplete(String msg) {
        showToast("重启指令发送成功");
        showToast(msg);
    }

    @Override
    public void showRemoveResult(String msg) {
        showToast(msg);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (deviceType == MonitoringDeviceType.BRAKE.ordinal()) {
            // Declared final so the plate dialog's confirm callback below can still read this
            // brake's direction and id after the click handler has returned.
            final DeviceBrake brake = (DeviceBrake) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.openBrake:
                    presenter.updateSwitch(true, brake.getId());
                    break;
                case R.id.closeBrake:
                    presenter.updateSwitch(false, brake.getId());
                    break;
                case R.id.recordPlate:
                    // A new dialog is created on each press and kept in the field, so the callback
                    // dismisses the most recent one after handing the plate, the brake's isIn
                    // value and its id to the presenter.
                    recordCarPlateDialog = new RecordCarPlateDialogFragment();
                    recordCarPlateDialog.setOnPlateConfirmListener(new RecordCarPlateDialogFragment.OnPlateConfirmListener() {
                        @Override
                        public void onConfirm(String plate) {
                            presenter.updateVideoSetting(brake.isIn(), brake.getId(), plate);
                            if (recordCarPlateDialog != null) {
                                recordCarPlateDialog.dismiss();
                            }
                        }
                    });
                    recordCarPlateDialog.show(getFragmentManager(), "RecordCarPlateDialogFragment");
                    break;
                default:
                    break;
            }
        } else if (deviceType == MonitoringDeviceType.DOOR.ordinal()) {
            DeviceDoor door = (DeviceDoor) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.openDoor:
                    // Opening a door sends the door's serial number with a fixed 0, while restart
                    // sends its id; success is reported through showNameComplete and
                    // showRemoveComplete respectively.
                    presenter.updateVideoName(door.getSn(), 0);
                    break;
                case R.id.restart:
                    presenter.removeVideo(door.getId());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments deviceType keeps its default int value and video stays null. A missing
        // "type" key falls back to BRAKE's ordinal.
        if (getArguments() != null) {
            deviceType = getArguments().getInt("type", MonitoringDeviceType.BRAKE.ordinal());
            video = (MonitoringVideo) getArguments().getSerializable("data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so its root takes its size from the fragment
        // container rather than from its own layout params.
        rootView = inflater.inflate(R.layout.monitoring_fragment_device, null);
        unbinder = ButterKnife.bind(this, rootView);
        // ButterKnife has to bind the views first, because setupRecyclerView uses mRecyclerView
        // and mRefreshLayout.
        setupRecyclerView();
        initData();
        MonitoringDeviceType.BRAKE.ordinal();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing the bindings here drops the view references when the view is destroyed, while
        // the fragment itself may live on.
        unbinder.unbind();
    }

}
