/*
 * Shows a paged, pull-to-refresh list of door devices and gives each row delete, reboot, edit,
 * network-setup and settings actions. initData wires the refresh layout and adapter, then asks
 * DoorPresenter for page 1. The presenter answers through the DoorListView callbacks, mainly
 * showDoors on success and showDoorMessage on a failed load. The swipe listeners and those
 * callbacks share pageIndex, refreshState and loading: a listener sets the page and mode before it
 * requests, and the callback reads the mode to decide whether to replace or append rows and which
 * animation to end. An EventBus subscription lets other screens force a reload, and a successful
 * delete posts an event of its own.
 */
package com.meltevel.intellectualproperty.module.device.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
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
import com.meltevel.community.core.task.StartupTask;
import com.meltevel.community.common.weiget.RecyclerViewDivider;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.action.BlockPermission;
import com.meltevel.intellectualproperty.action.ConnectNetworkPermission;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.base.fragment.BaseMvpTabFragment;
import com.meltevel.intellectualproperty.bean.device.DeviceDoor;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.devicemgr.view.DoorListView;
import com.meltevel.intellectualproperty.em.common.RefreshStateEm;
import com.meltevel.intellectualproperty.em.device.data.DeviceTypeEm;
import com.meltevel.intellectualproperty.module.device.activity.DeviceActivity;
import com.meltevel.intellectualproperty.module.device.adapter.DeviceDoorAdapter;
import com.meltevel.intellectualproperty.presenter.device.DoorPresenter;
import com.meltevel.intellectualproperty.utils.CommonDialog;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

/**
 * Serves as both the fragment and the view the presenter reports to, so presenter results arrive
 * directly in the callback methods below.
 */
public class DeviceDoorFragment extends BaseMvpTabFragment<DoorListView, DoorPresenter> implements DoorListView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Created in initData, so showLoading and hideLoading rely on initData having run first.
     */
    private LoadingDialog loadingDialog;
    private DeviceDoorAdapter doorAdapter;
    /**
     * 刷新状态标识
     */
    private RefreshStateEm refreshState = RefreshStateEm.INIT;
    /**
     * Page number sent to the presenter, starting at 1. Load-more raises it before asking, and a
     * failed load-more lowers it again: on page 2 a swipe asks for 3, and if that fails it drops
     * back to 2, so the next swipe retries 3.
     */
    private int pageIndex = 1;
    /**
     * Set when a request goes out and cleared by showDoors or showDoorMessage. While it is set,
     * both swipe gestures end at once as failed instead of sending a second request.
     */
    private boolean loading = false;

    public static Bundle newArguments() {
        return new Bundle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_door;
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroyView. onBaseEvent receives events only between
        // the two calls.
        EventBus.getDefault().register(this);
        // The host must be a DeviceActivity or this cast throws. Its getCanAdd value is handed to
        // the adapter.
        DeviceActivity deviceActivity = ((DeviceActivity) getActivity());
        boolean canAdd = deviceActivity.getCanAdd();

        loadingDialog = new LoadingDialog(getActivity());
        RefreshLayoutHelper.setupWithFooter(getActivity(), mRefreshLayout, true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh swipe restarts at page 1 in REFRESH mode, so showDoors replaces the
                // whole list rather than appending to it.
                if (!loading) {
                    pageIndex = 1;
                    refreshState = RefreshStateEm.REFRESH;
                    requestDoorList(false);
                } else {
                    mRefreshLayout.finishRefresh(false);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!loading) {
                    // Load-more moves to the next page in MORE mode, so showDoors appends the
                    // rows; after page 1 this asks for page 2.
                    pageIndex++;
                    refreshState = RefreshStateEm.MORE;
                    requestDoorList(false);
                } else {
                    mRefreshLayout.finishLoadMore(false);
                }
            }
        });

        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider_transparent));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With no item animator, row updates appear without change animations.
        mRecyclerView.setItemAnimator(null);
        doorAdapter = new DeviceDoorAdapter(new ArrayList<>(), canAdd);
        doorAdapter.bindToRecyclerView(mRecyclerView);

        // Load-more starts off and is switched on by showDoors once a page comes back with rows.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        bindAdapterClicks();
        pageIndex = 1;
        refreshState = RefreshStateEm.INIT;
        // The first load runs in INIT mode and passes true for isShow. The swipe paths pass false.
        requestDoorList(true);
    }

    /**
     * Marks a request in flight, then asks for pageIndex with an empty second argument. Callers
     * must set pageIndex and refreshState beforehand, because the result callbacks read both when
     * the answer comes back.
     */
    public void requestDoorList(boolean isShow) {
        loading = true;
        presenter.loadDoors(pageIndex, "", isShow);
    }

    private void bindAdapterClicks() {
        // One listener handles every child view in a row: the clicked view id picks the action,
        // and ids not listed here do nothing.
        doorAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
                // The door is read when the click happens and is captured as final for the dialogs
                // and deferred tasks below.
                final DeviceDoor door = (DeviceDoor) adapter.getItem(position);

                switch (view.getId()) {
                    case R.id.delete:
                        showDeleteDialog(door.getDcName(), door.getId());
                        break;
                    case R.id.restart:
                        showRestartDialog(door.getDcName(), door.getId());
                        break;
                    case R.id.connectNetwork:
                        DeviceActivity deviceActivity = (DeviceActivity) getActivity();
                        // Opening the network setup screen is wrapped in a
                        // ConnectNetworkPermission and handed to the activity's presenter, so the
                        // route opens only when that presenter runs execute. The door serial
                        // number goes along as mac.
                        deviceActivity.getPresenter().show(new ConnectNetworkPermission(new StartupTask() {
                            @Override
                            public void execute() {
                                RouteRequest request = Router.build("activity://GuardNetWorkActivity");
                                request.withString("mac", door.getSn());
                                request.open();
                            }
                        }));
                        break;
                    case R.id.edit:
                        // Edit passes the whole door object plus the door type value to the shared
                        // modify screen.
                        RouteRequest request = Router.build("activity://DeviceModifyActivity");
                        request.withObject("data", door);
                        request.withInt("type", DeviceTypeEm.Door.getValue());
                        request.open();
                        break;
                    case R.id.setting:
                        DeviceActivity deviceActivity1 = (DeviceActivity) getActivity();
                        // Same permission-wrapped pattern as network setup, but with
                        // BlockPermission and the block transfer route, again keyed by serial
                        // number.
                        deviceActivity1.getPresenter().show(new BlockPermission(new StartupTask() {
                            @Override
                            public void execute() {
                                RouteRequest request = Router.build("activity://TransferBlockActivity");
                                request.withString("mac", door.getSn());
                                request.open();
                            }
                        }));
                        break;
                }
            }
        });
    }

    /**
     * Deletes only after the user confirms: the positive button sends the door id to deleteDoor,
     * and success comes back through onDoorDeleted.
     */
    private void showDeleteDialog(String name, final int id) {
        CommonDialog.CommonDialogBuilder commonDialogBuilder = new CommonDialog.CommonDialogBuilder(getActivity());
        commonDialogBuilder.setTitle(name);
        commonDialogBuilder.setMessage(getString(R.string.del_note));
        commonDialogBuilder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.deleteDoor(id);
                dialog.dismiss();
            }
        });
        commonDialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        commonDialogBuilder.create().show();
    }

    /**
     * Same confirmation flow for a reboot. Success comes back through onDoorRebooted, which only
     * shows a toast and leaves the list unchanged.
     */
    private void showRestartDialog(String name, final int id) {
        CommonDialog.CommonDialogBuilder commonDialogBuilder = new CommonDialog.CommonDialogBuilder(getActivity());
        commonDialogBuilder.setTitle(name);
        commonDialogBuilder.setMessage(getString(R.string.restart_note));
        commonDialogBuilder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.rebootDoor(id);
                dialog.dismiss();
            }
        });
        commonDialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        commonDialogBuilder.create().show();
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    @Override
    public void onDoorRebooted() {
        showToast("重启指令发送成功");
    }

    @Override
    public void onDoorDeleted() {
        pageIndex = 1;
        refreshState = RefreshStateEm.INIT;
        requestDoorList(true);

        BaseEvent event = new BaseEvent(Event.PATROL_SN_REFRESH);
        EventBus.getDefault().post(event);
    }

    @Override
    public void showDoorMessage(String message) {
        showToast(message);
        switch (refreshState) {
            case REFRESH:
                mRefreshLayout.finishRefresh(false);
                break;
            case MORE:
                pageIndex--;
                mRefreshLayout.finishLoadMore(false);
                break;
        }
        loading = false;
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading(String message) {
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    protected DoorPresenter createPresenter() {
        // The presenter gets the host activity and this fragment as its view.
        return new DoorPresenter(getActivity(), this);
    }

    @Override
    public void showDoors(List<DeviceDoor> doors) {
        if (null == doors) {
            doors = new ArrayList<>();
        }
        switch (refreshState) {
            case INIT:
                doorAdapter.setNewData(doors);
                // The empty-state layout is attached only on the INIT path. It shows whenever the
                // adapter holds no rows.
                doorAdapter.setEmptyView(R.layout.view_data_empty);
                break;
            case REFRESH:
                doorAdapter.setNewData(doors);
                mRefreshLayout.finishRefresh();
                break;
            case MORE:
                if (doors.size() > 0) {
                    doorAdapter.addData(doors);
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                break;
        }
        // Load-more stays on after any MORE result, even an empty one. After INIT or REFRESH it
        // stays on only if rows came back, so a refresh that returns 0 doors turns it off.
        if (refreshState == RefreshStateEm.MORE || doors.size() != 0) {
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setEnableAutoLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableAutoLoadMore(false);
        }
        loading = false;
    }


    /**
     * Runs on the main thread because it touches views. DOOR_LIST_REFRESH reloads from page 1 in
     * INIT mode, the same as the first load, and every other event type falls to the empty
     * default.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        switch (event.getType()) {
            case DOOR_LIST_REFRESH:
                pageIndex = 1;
                refreshState = RefreshStateEm.INIT;
                requestDoorList(true);
                break;
            default: {

            }
            break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and matches the register in initData. Without it, the bus
        // would keep delivering to a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }
}
