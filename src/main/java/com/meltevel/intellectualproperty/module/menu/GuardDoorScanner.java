/*
 * Scans for the single door whose Bluetooth address matches GuardNetWorkActivity.selectedGuardMac,
 * then stops scanning and posts the device as a DOOR_CHOICE event. startDoorScan clears the match
 * map and starts a scan with a timeout of 5000, passing two strings and this object. onDeviceFound
 * strips the colons from each address and compares the result with the selected MAC, so
 * selectedGuardMac must be set before scanning. Scan and connect timeouts reset the shared
 * BleManager.
 */
package com.meltevel.intellectualproperty.module.menu;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;

import com.meltevel.intellectualproperty.ble.BleManager;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.utils.LogUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class GuardDoorScanner implements BleManager.BleCallback {

    /**
     * Keyed by the colon-free MAC; a key already present means that door was handled in this scan.
     */
    private HashMap<String, BluetoothDevice> scannedDevices = new HashMap<>();
    public static GuardDoorScanner instance;

    public static GuardDoorScanner getInstance() {
        synchronized (GuardDoorScanner.class) {
            if (instance == null) {
                instance = new GuardDoorScanner();
            }
        }
        return instance;
    }

    @Override
    public void onScanTimeout() {
        BleManager.getInstance().reset();
    }

    @Override
    public void onDeviceFound(BluetoothDevice btDevice, int rssi, byte[] scanRecord) {
        // TextUtils.isEmpty also covers a null address, so devices without an address are skipped.
        String address = btDevice.getAddress();
        if (!TextUtils.isEmpty(address)) {
            // MAC without separators, matched against the selected door
            String deviceMac = address.replace(":", "");
            // For example "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF" and must equal
            // selectedGuardMac exactly, case included; when selectedGuardMac is null, equals is
            // false and nothing matches.
            if (deviceMac.equals(GuardNetWorkActivity.selectedGuardMac) && !scannedDevices.containsKey(deviceMac)) {
                scannedDevices.put(deviceMac, btDevice);
                // A failure while stopping or posting is only printed, and the device stays in the
                // map, so it is not retried in this scan.
                try {
                    getInstance().stopScan();

                    EventBus.getDefault().post(new BaseEvent(Event.DOOR_CHOICE, btDevice));
                    LogUtil.error("GuardNetWorkTool-----扫描选中的门禁名称：" + btDevice.getName() + "/" + btDevice.getAddress());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onNotify(BluetoothGatt gatt, BluetoothGattCharacteristic bleCharacter, BluetoothGattCharacteristic characteristicRead) {

    }

    @Override
    public void onWriteComplete(BluetoothGatt gatt, BluetoothGattCharacteristic characteristicWrite) {

    }

    @Override
    public void onServiceReady(BluetoothGatt gatt, BluetoothGattCharacteristic bleCharacter) {

    }

    @Override
    public void onConnectTimeout() {
        BleManager.getInstance().reset();
    }

    public void stopScan() {
        BleManager.getInstance().stopScan();
    }

    public void startDoorScan() {
        // Unlike startGuardScan, no stopScan is issued here before the new scan starts.
        scannedDevices.clear();
        BleManager bleManager = BleManager.getInstance();
        bleManager.setScanTimeout(5000);
        bleManager.scan("TbleAccess01", "TBLE-03", this);
    }

}
