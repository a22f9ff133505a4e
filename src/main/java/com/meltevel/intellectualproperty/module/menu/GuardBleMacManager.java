/*
 * Finds nearby access-control Bluetooth devices and announces each new one on the default EventBus
 * as a GUARD_MAC event. startGuardScan stops any running scan and empties the found-device list.
 * It then starts a new scan through the shared BleManager, with a timeout of 3000, three string
 * arguments and this object as the callback. onDeviceFound posts each device the first time it
 * appears in that scan. Scan and connect timeouts reset the BleManager, and the GATT callbacks do
 * nothing here.
 */
package com.meltevel.intellectualproperty.module.menu;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.meltevel.intellectualproperty.ble.BleManager;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.module.menu.wifi.WifiBleManager;
import com.meltevel.intellectualproperty.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GuardBleMacManager implements BleManager.BleCallback {

    /**
     * Devices already reported in the current scan; startGuardScan clears it, so a device can be
     * posted again in the next scan.
     */
    private List<BluetoothDevice> guardDevices = new ArrayList<>();
    public static GuardBleMacManager instance;

    /**
     * Creates the instance lazily inside a synchronized block, so two threads calling at once
     * still share one object whose list survives across scans.
     */
    public static GuardBleMacManager getInstance() {
        synchronized (WifiBleManager.class) {
            if (instance == null) {
                instance = new GuardBleMacManager();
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

        // contains relies on BluetoothDevice.equals, which compares addresses, so repeated
        // advertisements from one device are posted only once per scan.
        if (!guardDevices.contains(btDevice)) {
            guardDevices.add(btDevice);
            EventBus.getDefault().post(new BaseEvent(Event.GUARD_MAC, btDevice));
            LogUtil.error("GuardBleMac-----门禁名称：" + btDevice.getName() + "/" + btDevice.getAddress());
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

    public void startGuardScan() {
        // Stops the previous scan first, so its results do not land in the list that is about to
        // be cleared.
        stopScan();
        guardDevices.clear();
        BleManager bleManager = BleManager.getInstance();
        bleManager.setScanTimeout(3000);
        bleManager.scan("TbleAccess01", "TBLE-03", "TBLE-01", this);
    }

}
