/*
 * Opens a door with one tap. It makes sure Bluetooth is on, loads the cached list of doors this
 * account may open (fetching and caching it if empty), scans for three seconds and picks the
 * matching door with the strongest signal. DoorOpener and the server then open that door, and the
 * controller waits on EventBus for an OpenDoorResult carrying its MAC. Push messages go through
 * the static openDoor to the most recently built controller and skip the scan. The scanning and
 * openingMac fields keep runs from overlapping and drop late callbacks.
 */
package com.meltevel.door;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.meltevel.community.common.util.LogUtils;
import com.meltevel.community.util.Toaster;
import com.meltevel.door.bean.GuardMac;
import com.meltevel.door.bean.OpenDoorMessage;
import com.meltevel.door.bean.OpenDoorResult;
import com.meltevel.door.bean.OpenDoorStatus;
import com.meltevel.door.control.DoorOpener;
import com.meltevel.door.view.CountDownView;
import com.meltevel.door.view.DoorLoadingView;
import com.meltevel.intellectualproperty.ble.BleManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.router.core.api.Router;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一键开门：蓝牙扫描附近的门禁，在有开门权限的门禁里选信号最强（最近）的一个开门，并上报开门记录；
 * 推送来的远程开门指令也由这里开门。
 */
public class DoorController implements BleManager.BleCallback {

    /**
     * The host activity must pass this code back through handleActivityResult so open() can
     * continue once Bluetooth is on.
     */
    public static final int REQUEST_ENABLE_BT = 0x1D01;
    /** 推送开门指令的 cmd */
    public static final String CMD_OPEN_DOOR = "openDoor";
    /** 扫描附近门禁的秒数 */
    static final int SCAN_SECONDS = 3;
    /** 等待开门结果的秒数 */
    static final int OPEN_SECONDS = 10;

    /**
     * The most recently constructed controller; building another replaces it.
     */
    private static DoorController current;

    private final Activity activity;
    private final DoorHelper doorHelper;
    private final String mobile;

    /**
     * Both are created together on first use by ensureDialog; loadingView is null until then.
     */
    private Dialog dialog;
    private DoorLoadingView loadingView;
    /** 按 MAC（去冒号、大写）索引的可开门禁 */
    private final Map<String, GuardMac> doors = new HashMap<>();
    /**
     * True while the door list is fetched as well as during the scan; open() refuses to start
     * while it is set, and scan callbacks are ignored once it is false.
     */
    private boolean scanning;
    /**
     * nearestRssi only matters while nearest is non-null, so scan() need not reset it.
     */
    private GuardMac nearest;
    private int nearestRssi;
    /** 正在开的门（DoorOpener 给出的蓝牙 MAC），等待 OpenDoorResult */
    private String openingMac;
    private GuardMac openingDoor;

    public DoorController(Activity activity, DoorHelper doorHelper, String mobile) {
        this.activity = activity;
        this.doorHelper = doorHelper;
        this.mobile = mobile;
        current = this;
        // Registers for OpenDoorResult events; release() must be called to unregister, or the bus
        // keeps holding this controller and its activity.
        EventBus.getDefault().register(this);
    }

    /**
     * 推送的透传消息：cmd 为 openDoor 且发给本账号时，开 sn 对应的门；其他消息不处理
     */
    public static void openDoor(OpenDoorMessage message) {
        DoorController controller = current;
        if (controller == null || message == null || !CMD_OPEN_DOOR.equals(message.getCmd())
                || TextUtils.isEmpty(message.getSn())) {
            return;
        }
        // A message with no mobile is accepted for any account; one naming another mobile is
        // dropped.
        if (!TextUtils.isEmpty(message.getMobile()) && !message.getMobile().equals(controller.mobile)) {
            return;
        }
        controller.openRemote(message.getSn());
    }

    /**
     * 一键开门
     */
    public void open() {
        // Only one run at a time: a fetch, a scan, or a wait for a result makes the tap do
        // nothing.
        if (scanning || openingMac != null) return;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            Toaster.showToast(activity, "本机不支持蓝牙，无法一键开门");
            return;
        }
        if (!adapter.isEnabled()) {
            // 打开蓝牙后在 handleActivityResult 里继续
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
            return;
        }
        List<GuardMac> list = doorHelper.loadGuardMacs();
        if (list.isEmpty()) {
            // 本地没有门禁列表时先向服务端获取
            showLoading("正在获取门禁列表", "请稍候");
            scanning = true;
            doorHelper.setDoorCallback(new DoorHelper.ChannelCallback() {
                @Override
                public void onSuccess(List<GuardMac> guardMacs) {
                    scanning = false;
                    // The fetched list replaces the cache; if it is empty the cache stays empty,
                    // so the next tap fetches again.
                    doorHelper.clearGuardMacs();
                    if (guardMacs != null) {
                        for (GuardMac guardMac : guardMacs) {
                            doorHelper.saveGuardMac(guardMac);
                        }
                    }
                    if (guardMacs == null || guardMacs.isEmpty()) {
                        showFailure("暂无可开的门禁", "您还没有门禁的开门权限");
                    } else {
                        scan(guardMacs);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    scanning = false;
                    showFailure("获取门禁列表失败", msg);
                }
            });
            return;
        }
        scan(list);
    }

    /**
     * Doors are looked up by sn normalised like a MAC, so sn must hold the door's Bluetooth
     * address; entries with an empty sn are skipped, and a repeated key keeps the later entry.
     */
    private void scan(List<GuardMac> list) {
        doors.clear();
        for (GuardMac guardMac : list) {
            if (!TextUtils.isEmpty(guardMac.getSn())) doors.put(key(guardMac.getSn()), guardMac);
        }
        nearest = null;
        scanning = true;
        showLoading("正在搜索附近的门禁", "请靠近门禁");
        // The countdown is display only; the scan ends through BleManager's timeout, set to the
        // same three seconds below, which calls onScanTimeout.
        loadingView.showCountDown(true, SCAN_SECONDS, "秒", null);
        BleManager bleManager = BleManager.getInstance();
        bleManager.setScanTimeout(SCAN_SECONDS * 1000L);
        bleManager.scan("", this, true);
    }

    /**
     * For example "aa:bb:cc:11:22:33" becomes "AABBCC112233", so an sn and a scanned address match
     * whatever their case or colons.
     */
    private static String key(String mac) {
        return mac.replace(":", "").toUpperCase();
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (!scanning || device.getAddress() == null) return;
        GuardMac door = doors.get(key(device.getAddress()));
        // 信号越强离得越近
        if (door != null && (nearest == null || rssi > nearestRssi)) {
            nearest = door;
            nearestRssi = rssi;
        }
    }

    @Override
    public void onScanTimeout() {
        // Stops a timeout that arrives after the dialog was closed from opening a door.
        if (!scanning) return;
        scanning = false;
        if (nearest == null) {
            showFailure("附近没有可开的门禁", "请靠近有开门权限的门禁后重试");
        } else {
            openGuard(nearest);
        }
    }

    @Override
    public void onConnectTimeout() {
        if (!scanning) return;
        scanning = false;
        showFailure("蓝牙扫描失败", "请检查蓝牙和定位权限后重试");
    }

    /**
     * Searches only the cached list, normalising both sides, and opens the first match; nothing is
     * fetched or scanned, and an unknown sn is only logged, with no dialog.
     */
    private void openRemote(String sn) {
        for (GuardMac guardMac : doorHelper.loadGuardMacs()) {
            if (!TextUtils.isEmpty(guardMac.getSn()) && key(guardMac.getSn()).equals(key(sn))) {
                openGuard(guardMac);
                return;
            }
        }
        LogUtils.log("远程开门：没有门禁 " + sn + " 的开门权限");
    }

    private void openGuard(GuardMac door) {
        openingDoor = door;
        showLoading("正在开门", doorName(door));
        // After ten seconds an open that is still pending becomes an Other result, which is
        // handled like a real one and shows the failure screen.
        loadingView.showCountDown(true, OPEN_SECONDS, "秒", new CountDownView.TimeFinishListener() {
            @Override
            public void onTimeFinish() {
                if (openingMac != null) {
                    onOpenDoorResult(new OpenDoorResult(openingMac, OpenDoorStatus.Other));
                }
            }
        });
        DoorOpener.open(door, new DoorOpener.OpenCallback() {
            @Override
            public void onOpen(String doorMac, String sn, boolean isNormal) {
                // DoorOpener sends nothing over Bluetooth itself, so the door is opened through the server.
                openingMac = doorMac;
                // openingMac is set before the request, so the result event can be matched to this
                // door.
                doorHelper.openDoor(doorMac);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenDoorResult(OpenDoorResult result) {
        // Only the result for the door being opened counts; clearing openingMac first makes the
        // timeout, or a duplicate event, do nothing.
        if (openingMac == null || !openingMac.equals(result.getBleMac())) return;
        openingMac = null;
        doorHelper.onOpenDoorResult(result);
        if (result.getOpenStatus() == OpenDoorStatus.Success) {
            showResult(true, "开门成功", doorName(openingDoor));
        } else {
            showFailure("开门失败", doorName(openingDoor));
        }
    }

    private static String doorName(GuardMac door) {
        if (door == null) return "";
        // dcName is preferred; dname is used whenever dcName is empty.
        return !TextUtils.isEmpty(door.getDcName()) ? door.getDcName() : door.getDname();
    }

    private void ensureDialog() {
        if (dialog != null) return;
        loadingView = new DoorLoadingView(activity, null);
        dialog = new Dialog(activity);
        dialog.setContentView(loadingView);
        // Closing the dialog during a scan stops BLE and clears scanning, so onScanTimeout opens
        // nothing; openingMac is kept, so a result that still arrives shows the dialog again.
        dialog.setOnDismissListener(d -> {
            if (scanning) {
                scanning = false;
                BleManager.getInstance().stopScan();
            }
            loadingView.reset();
        });
    }

    private void showLoading(String tip, String info) {
        ensureDialog();
        loadingView.showLoading("一键开门", false, 0, R.drawable.door_open_loading, tip, info,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.open(activity, "activity://HelpDetailActivity/%s", "OpenDoor");
                    }
                }, null);
        dialog.show();
    }

    private void showFailure(String tip, String info) {
        showResult(false, tip, info);
    }

    private void showResult(boolean success, String tip, String info) {
        ensureDialog();
        loadingView.showCountDown(false, 0, null, null);
        loadingView.reset();
        loadingView.showLoading("一键开门", false, 0, success ? R.drawable.door_open_success : R.drawable.door_open_fail,
                tip, info, null, success ? null : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        open();
                    }
                });
        dialog.show();
    }

    /**
     * 请求打开蓝牙的结果：打开了就继续开门
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a granted request continues; a refusal leaves everything as it was.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == Activity.RESULT_OK) {
            open();
        }
    }

    public void release() {
        // The scan is stopped before the dialog closes, so the dismiss listener finds nothing left
        // to stop.
        if (scanning) {
            scanning = false;
            BleManager.getInstance().stopScan();
        }
        // Dropping the pending open means any late result event is ignored.
        openingMac = null;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The static is cleared only if no newer controller has replaced this one.
        if (current == this) current = null;
    }
}
