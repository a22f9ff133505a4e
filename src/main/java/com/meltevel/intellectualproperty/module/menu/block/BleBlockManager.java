/*
 * Drives one BLE power-setting round trip for the block screen. startScan stores the level and
 * starts a BleManager scan with this object as callback. onDeviceFound connects to the first
 * device whose colon-free address equals TransferBlockActivity.deviceMac. onServiceReady writes
 * the stored level through BleWriter.setPower, and onNotify parses the reply into a BOLOCK_OK or
 * BLOCK_FAIL EventBus post. Timeouts post BLOCK_FAIL and disconnect. The singleton keeps
 * blockLevel and the seen-device list between scans, so startScan must run before a connection for
 * the intended level to be written.
 */
package com.meltevel.intellectualproperty.module.menu.block;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;

import com.meltevel.intellectualproperty.ble.BleManager;
import com.meltevel.intellectualproperty.ble.BleWriter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.utils.HexUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BleBlockManager implements BleManager.BleCallback {
    public String tag = "Block";
    /**
     * Set by startScan and read in onServiceReady; it keeps the last scan's value until the next
     * startScan.
     */
    private byte blockLevel;

    public static BleBlockManager instance;
    // Command byte of the power setting response
    private byte cmdHead = (byte) 0xD0;
    /**
     * Devices already handled in the current scan, so onDeviceFound acts on each device once;
     * startScan empties it.
     */
    private List<BluetoothDevice> scannedDevices = new ArrayList<>();

    public static void stopScan() {
        BleManager.getInstance().stopScan();
    }

    /**
     * Creates the shared instance under a class lock on first use; every caller then shares one
     * blockLevel and one device list.
     */
    public static BleBlockManager getInstance() {
        synchronized (BleBlockManager.class) {
            if (instance == null) {
                instance = new BleBlockManager();
            }
        }
        return instance;
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        LogUtil.debug(TransferBlockActivity.deviceMac + "scanResult 设备地址 ------ " + device.getAddress() + "--name" + device.getName());
        String macStr = device.getAddress();
        if (!TextUtils.isEmpty(macStr)) {
            // Scan addresses carry colons while deviceMac is compared without them, e.g.
            // "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF"; equals makes the match case-sensitive.
            String cacheMac = macStr.replace(":", "");
            if (!scannedDevices.contains(device)) {
                scannedDevices.add(device);
                if (cacheMac.equals(TransferBlockActivity.deviceMac)) {
                    try {
                        // Scanning stops before connecting, and the connect timeout is set to 5000
                        // ms here each time, replacing the 20000 ms that startScan sets for
                        // non-zero types.
                        BleBlockManager.stopScan();
                        BleManager ble = BleManager.getInstance();
                        ble.setConnectTimeout(5000);
                        ble.connect(device.getAddress());
                        LogUtil.debug("Block-----扫描选中的门禁名称：" + device.getName() + "/" + device.getAddress());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onNotify(BluetoothGatt gatt, BluetoothGattCharacteristic readCha, BluetoothGattCharacteristic writeCha) {
        final byte[] value = readCha.getValue();
        String origin = "";
        try {
            // Builds a space-separated list of signed decimal bytes, used only for the log line.
            for (int i = 0; i < value.length; i++) {
                origin += ((int) value[i] + "  ");
            }
            LogUtil.debug(tag + "原始数据: " + origin);
            // Byte 3 is read only for logging. A reply shorter than 5 bytes throws here or below,
            // is caught and logged, and posts nothing, so the activity's 5-second timer ends that
            // attempt as a failure.
            int orderLen = SystemUtils.toUnsignedInt(value[3]);
            LogUtil.debug(tag + "数据长度: " + orderLen);
            // Two reply kinds are told apart by byte 2. With cmdHead, byte 4 equal to 0xA0 posts
            // OK and anything else posts FAIL. With 0xE5, only byte 4 equal to 0x00 posts OK, and
            // any other value posts nothing.
            if (cmdHead == value[2]) {
                if ((byte) 0xA0 == value[4]) {
                    LogUtil.debug(tag + "蓝牙功率设置成功");
                    EventBus.getDefault().post(new BaseEvent(Event.BOLOCK_OK));
                } else {
                    EventBus.getDefault().post(new BaseEvent(Event.BLOCK_FAIL));
                }

            }
            if (value[2] == (byte) 0xE5) {
                if (value[4] == (byte) 0x00) {
                    LogUtil.debug(tag + "巡更功率设置成功");
                    EventBus.getDefault().post(new BaseEvent(Event.BOLOCK_OK));
                }
            }
        } catch (Exception e) {
            LogUtil.debug(tag + e.getMessage());
        }
    }

    @Override
    public void onServiceReady(BluetoothGatt gatt, BluetoothGattCharacteristic writeCha) {
        // Runs once the write characteristic is ready and sends the level saved by the latest
        // startScan.
        BleWriter.getInstance(gatt, writeCha).setPower(blockLevel);
    }

    @Override
    public void onConnectTimeout() {
        // BLOCK_FAIL lets the activity end its timer and dismiss the dialog; the disconnect then
        // drops any partial link.
        EventBus.getDefault().post(new BaseEvent(Event.BLOCK_FAIL));
        BleManager.getInstance().disconnect();
    }

    @Override
    public void onScanTimeout() {
        EventBus.getDefault().post(new BaseEvent(Event.BLOCK_FAIL));
        BleManager.getInstance().disconnect();
    }

    @Override
    public void onWriteComplete(BluetoothGatt gatt, BluetoothGattCharacteristic writeCha) {
        LogUtil.debug(tag + "写数据回调：" + HexUtils.bytesToHex(writeCha.getValue()));
    }


    public void startScan(byte level, int mType) {
        // Emptying the list lets a device seen in an earlier scan be matched again.
        scannedDevices.clear();
        blockLevel = level;
        LogUtil.debug(tag + "正在扫描门禁--------------------------------------------------");
        // Type 0 scans for two names with a 10000 ms scan timeout. Any other type scans for one
        // name with a 5000 ms scan timeout and a 20000 ms connect timeout, passing true as the
        // extra scan flag.
        if (mType == 0) {
            BleManager bleManager = BleManager.getInstance();
            bleManager.setScanTimeout(10000);
            bleManager.scan("TbleAccess01", "TBLE-03", this);
        } else {
            BleManager bleManager = BleManager.getInstance();
            bleManager.setScanTimeout(5000);
            bleManager.setConnectTimeout(20000);
            bleManager.scan("TBLE-04", this, true);
        }
        LogUtil.debug("Block  ---------------------- startScanByName");
    }
}
