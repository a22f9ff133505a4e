/*
 * Shows the current user's device doors in a pull-to-refresh list and lets the user manage,
 * transfer or delete them. initData creates the list and delete presenters, whose loader results
 * come back into this activity's callbacks. Those callbacks post numbered messages to
 * messageHandler, which redraws the adapter, shows toasts, opens dialogs or reloads. The adapter
 * shares the deviceDoors list, so rows change by refilling that list and notifying. Rights come
 * from getPermission with name C, read mark C2 and write mark C1.
 */
package com.meltevel.intellectualproperty.module.menu.device;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.auth.AuthConfig;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.bean.device.DeviceDoor;
import com.meltevel.intellectualproperty.patrol.dialog.GuardManagerDialog;
import com.meltevel.intellectualproperty.utils.CommonDialog;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import lib.router.core.api.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDeviceActivity extends AppActivity implements DeviceDoorListView, DeleteCallback, XRecyclerView.LoadingListener {
    @BindView(R.id.my_device_rv)
    XRecyclerView mMyDeviceRv;

    MyDeviceAdapter adapter;

    /**
     * Builds the manager dialog for a device serial number and is given messageHandler in each
     * create call.
     */
    private GuardManagerDialog.GuardManagerDialogBuilder dialogFactory;

    /**
     * The adapter displays this same list instance; it is cleared and refilled in place, never
     * replaced.
     */
    private List<DeviceDoor> deviceDoors;

    /**
     * The query for the device list, holding the current user's punitId; every reload reuses it.
     */
    Map<String, String> params;
    /**
     * 当前所选设备
     */
    DeviceDoor selectedDevice;

    DeviceDoorPresenter devicePresenter;
    DeleteDevicePresenter deletePresenter;

    /**
     * 返回权限："all"、"write"、"read" 或空字符串
     */
    private String getPermission(String name, String readMark, String writeMark) {
        // A null config yields "". Once an earlier auth entry matching name has set permission, later
        // entries are skipped. Within that entry, writeMark gives "write" and beats readMark's "read"
        // in either order: items [C2, C1] or [C1, C2] both give "write".
        String permission = "";
        AuthConfig config = App.getInstance().getAuthConfig();
        // An isAllAuth of 1 returns "all" before the auth list is examined, so it outranks any
        // read or write mark.
        if (config != null && config.getIsAllAuth() == 1) {
            return "all";
        } else {
            if (config != null && config.getAuthList() != null && config.getAuthList().size() > 0) {
                for (int i = 0; i < config.getAuthList().size(); i++) {
                    if (TextUtils.isEmpty(permission)) {
                        if (config.getAuthList().get(i).getName().equals(name)) {
                            if (config.getAuthList().get(i).getItem() != null && config.getAuthList().get(i).getItem().size() > 0) {
                                for (int j = 0; j < config.getAuthList().get(i).getItem().size(); j++) {
                                    if (config.getAuthList().get(i).getItem().get(j).getName().equals(readMark)) {
                                        if (!permission.equals("write")) {
                                            permission = "read";
                                        }
                                    } else if (config.getAuthList().get(i).getItem().get(j).getName().equals(writeMark)) {
                                        permission = "write";
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return permission;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mydevice;
    }

    @Override
    public void initView() {
        dialogFactory = new GuardManagerDialog.GuardManagerDialogBuilder(this);

        setTitleText(getString(R.string.my_device));
        // C2 is the read mark and C1 the write mark, so the add-devices text is set only for
        // "write" or "all"; "read" or "" leaves the title right text unset.
        if (getPermission("C", "C2", "C1").equals("write") || getPermission("C",
                "C2", "C1").equals("all")) {
            setTitleRightText(getResources().getString(R.string.add_devices));
        }
        deviceDoors = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mMyDeviceRv.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initData() {
        setTitleRightVisibility(View.GONE);

        devicePresenter = new DeviceDoorPresenter(this, this);
        deletePresenter = new DeleteDevicePresenter(this, this);

        params = new HashMap<>();
        // punitId is the only list-query parameter.
        params.put("punitId", App.getInstance().getCurrentUser().getPunitId());

        devicePresenter.loadDeviceDoors(params);

        // The adapter gets messageHandler, so row clicks arrive here as messages 1 and 5.
        adapter = new MyDeviceAdapter(this, deviceDoors, R.layout.item_my_device, messageHandler);
        mMyDeviceRv.setAdapter(adapter);
        mMyDeviceRv.setRefreshing(true);
        mMyDeviceRv.setLoadingListener(this);
    }

    // 处理列表项点击及删除结果的消息
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes: 1 is a row action (obj is a DeviceDoor), 5 is transfer, 6 is delete
            // confirmation, 2 is a list redraw, and 3 and 4 are delete success or failure.
            switch (msg.what) {
                // Case 6 relies on selectedDevice, which only case 1 assigns, so a row must have
                // been chosen first.
                case 6:
                    showDeleteDialog();
                    break;
                case 2:
                    adapter.notifyDataSetChanged();
                    break;
                case 3:
                    showToastRes(R.string.del_ok);
                    // Reloading reuses the field params, so the list query keeps the punitId set
                    // in initData.
                    devicePresenter.loadDeviceDoors(params); //刷新列表
                    break;
                case 4:
                    showToastRes(R.string.del_fail);
                    break;

                case 1:
                    selectedDevice = (DeviceDoor) msg.obj;
                    // Every row click records selectedDevice, but only "write" or "all" opens the
                    // manager dialog; a "read" or empty permission goes no further.
                    if (getPermission("C", "C2", "C1").equals("write")||getPermission("C",
                            "C2", "C1").equals("all")) {
                        if (!dialogFactory.create(selectedDevice.getSn(),
                                messageHandler).isShowing()) {
                            dialogFactory.create(selectedDevice.getSn(), messageHandler).show();
                        }
                    }
                    break;
                case 5:
                    // Opens the transfer screen with the row's serial number as the mac extra,
                    // whereas the title-right click passes none.
                    Router.build("activity://TransferBlockActivity").with(MyDeviceActivity.this)
                            .withString("mac", ((DeviceDoor) msg.obj).getSn()).open();
                    break;
            }
        }
    };

    @Override
    public void onTitleRightClick() {
        Router.open(this, "activity://TransferBlockActivity");
    }

    @Override
    public void onTitleRightTextClick() {
        super.onTitleRightTextClick();
        Router.open(this, "activity://MyChoiceResidentialActvity");
    }

    @Override
    public void onRefresh() {
        // The pull indicator stops at once; new rows appear only later through
        // onDeviceDoorsLoaded.
        mMyDeviceRv.refreshComplete();
        devicePresenter.loadDeviceDoors(params);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onDeviceDoorsLoaded(final List<DeviceDoor> doors) {
        // The list is emptied even when doors is null. A null result clears the rows without a
        // toast, while an empty list clears them and shows no_data_refresh.
        deviceDoors.clear();
        if (doors != null) deviceDoors.addAll(doors);
        // Message 2 redraws the adapter from the refilled list on the thread that created
        // messageHandler.
        messageHandler.obtainMessage(2).sendToTarget();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (doors != null && doors.size() == 0) {
                    showToastRes(R.string.no_data_refresh);
                }
            }
        });
    }

    @Override
    public void onDeleteSucceeded(String msg) {
        messageHandler.obtainMessage(3).sendToTarget();
    }

    @Override
    public void onDeleteFailed(String msg) {
        messageHandler.obtainMessage(4).sendToTarget();

    }

    /**
     * A failed list load leaves the current rows unchanged and shows nothing.
     */
    @Override
    public void onLoadFailed(String msg) {

    }


    /**
     * Expects selectedDevice to be set; its dcName becomes the title and its id the delete target.
     */
    public void showDeleteDialog() {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setTitle(selectedDevice.getDcName());
        builder.setMessage(getString(R.string.del_note));
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // This local map shadows the field params, so a delete leaves the list query
                // untouched.
                Map<String, String> params = new HashMap<>();
                params.put("id", "" + selectedDevice.getId());
                // The delete sends the row id as text along with the user's pmuid; its result
                // comes back through onDeleteSucceeded or onDeleteFailed as message 3 or 4.
                params.put("pmuid", App.getInstance().getCurrentUser().getPmuid());
                deletePresenter.deleteDeviceDoor(params);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
