/*
 * Searchable, paged list of door devices whose rows offer network setup, edit, delete, block
 * setting and restart. The base search screen calls loadData with a page and keyword, and
 * DoorPresenter fetches the doors. Results and errors flow back through showDoors and
 * showDoorMessage into onLoadSuccess and onLoadError. Delete and restart go through a confirm
 * dialog before the presenter is called. The screen stays registered on EventBus from beforeInit
 * until onDestroy and reloads on DOOR_LIST_REFRESH, which the add screen posts from onRegionsDone.
 */
package com.meltevel.intellectualproperty.module.device.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltevel.community.core.dispatch.PermissionDialog;
import com.meltevel.community.common.weiget.RecyclerViewDivider;
import com.meltevel.community.core.task.StartupTask;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.action.BlockPermission;
import com.meltevel.intellectualproperty.action.ConnectNetworkPermission;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.device.DeviceDoor;
import com.meltevel.intellectualproperty.devicemgr.view.DoorListView;
import com.meltevel.intellectualproperty.em.device.data.DeviceTypeEm;
import com.meltevel.intellectualproperty.module.common.activity.BaseSearchActivity;
import com.meltevel.intellectualproperty.module.device.adapter.DeviceDoorAdapter;
import com.meltevel.intellectualproperty.presenter.device.DoorPresenter;
import com.meltevel.intellectualproperty.utils.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceDoorSearchActivity extends BaseSearchActivity implements DoorListView {
    private DoorPresenter presenter;
    private boolean hasWritePermission;

    /**
     * beforeInit reads the flag back under the same key, defaulting to false when a caller omits
     * it.
     */
    public static Intent createIntent(Context context, boolean hasDeviceWritePermission) {
        Intent intent = new Intent(context, DeviceDoorSearchActivity.class);
        intent.putExtra("hasDeviceWritePermission", hasDeviceWritePermission);
        return intent;
    }

    @Override public void initData() {
        super.initData();
        // The presenter is created only here. onDestroy checks it for null in case it was never
        // built.
        presenter = new DoorPresenter(this, this);
    }

    @Override protected void beforeInit() {
        super.beforeInit();
        hasWritePermission = getIntent().getBooleanExtra("hasDeviceWritePermission", false);
        // This is paired with the unregister in onDestroy. Without it the DOOR_LIST_REFRESH
        // subscription below never fires.
        EventBus.getDefault().register(this);
    }

    @Override public void loadData(int page, String keyword) {
        // The third argument is always false on this screen.
        presenter.loadDoors(page, keyword, false);
    }

    @Override protected boolean enableLoadMore() {
        return true;
    }

    /**
     * 删除确认
     */
    private void showDeleteConfirm(String msg, final int id) {
        // Only the positive button deletes. Success comes back through onDoorDeleted, which
        // reloads the list.
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getContext2());
        builder.setTitle(msg);
        builder.setMessage(getString(R.string.del_note));
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                presenter.deleteDoor(id);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    /**
     * 重启确认
     */
    private void showRestartConfirm(String msg, final int id) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getContext2());
        builder.setTitle(msg);
        builder.setMessage(getString(R.string.restart_note));
        // Only the positive button sends the restart. A successful send is reported in
        // onDoorRebooted.
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                presenter.rebootDoor(id);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override public void onDoorRebooted() {
        showToast2("重启指令发送成功");
    }

    @Override public void onDoorDeleted() {
        refresh();
    }

    /**
     * MAIN thread mode runs refresh on the UI thread whichever thread posted the event. All other
     * event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        switch (event.getType()) {
            case DOOR_LIST_REFRESH:
                refresh();
                break;
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.clear();
        }
    }

    @Override public void onError(String msg) {
        showToast2(msg);
    }

    @Override public void showLoading(String text) {
        showLoadingDialog(text);
    }

    @Override public void hideLoading() {
        dismissLoading();
    }

    @Override public void showToast(String msg) {
        showToast2(msg);
    }


    @Override protected RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerViewDivider(getContext2(), LinearLayoutManager.VERTICAL, R.drawable.divider_transparent);
    }

    @Override public BaseQuickAdapter createAdapter() {
        // The write-permission flag read in beforeInit is handed to the adapter.
        DeviceDoorAdapter adapter = new DeviceDoorAdapter(new ArrayList<>(), hasWritePermission);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each click reads that row's DeviceDoor. Its sn is passed as "mac" to the network
                // and block screens, and its id to delete and restart.
                final DeviceDoor door = (DeviceDoor) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.connectNetwork: {
                        // The route is wrapped in a StartupTask given to PermissionDialog, so it
                        // opens only when that dialog runs the task. The setting case below works
                        // the same way with BlockPermission.
                        new PermissionDialog(getActivity()).show(new ConnectNetworkPermission(new StartupTask() {
                            @Override public void execute() {
                                lib.router.core.api.request.RouteRequest request = lib.router.core.api.Router.build("activity://GuardNetWorkActivity");
                                request.withString("mac", door.getSn());
                                request.open();
                            }
                        }));
                    }
                    break;
                    case R.id.edit: {
                        lib.router.core.api.request.RouteRequest request = lib.router.core.api.Router.build("activity://DeviceModifyActivity");
                        request.withSerializable("data", door);
                        request.withInt("type", DeviceTypeEm.Door.getValue());
                        request.open();
                    }
                    break;
                    case R.id.delete:
                        showDeleteConfirm(door.getDcName(), door.getId());
                        break;
                    case R.id.setting:
                        new PermissionDialog(getActivity()).show(new BlockPermission(new StartupTask() {
                            @Override public void execute() {
                                lib.router.core.api.request.RouteRequest request = lib.router.core.api.Router.build("activity://TransferBlockActivity");
                                request.withString("mac", door.getSn());
                                request.open();
                            }
                        }));

                        break;
                    case R.id.restart:
                        showRestartConfirm(door.getDcName(), door.getId());
                        break;
                }
            }
        });
        return adapter;
    }

    @Override public void showDoors(List<DeviceDoor> data) {
        onLoadSuccess(data);
    }

    @Override public void showDoorMessage(String message) {
        onLoadError(message);
    }

    @Override protected String getSearchHint() {
        return "请输入智能门禁/梯控序列号";
    }
}
