/*
 * Scans for nearby door access devices over BLE and reports each newly seen device's MAC address
 * through EventBus. One shared instance holds the scan mode and the list of devices already seen.
 * While scanByName is true, each timeout restarts the name scan. Once stopScan clears the flag,
 * timeouts start the patrol scanner instead, so startScan and stopScan switch between the two
 * modes.
 */
package com.meltevel.intellectualproperty.module.menu.addguard;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.meltevel.intellectualproperty.ble.BleManager;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.module.patrol.PatrolBleManager;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 低功耗蓝牙扫描列表
 */

public class DoorBleScanner implements BleManager.BleCallback {
    /**
     * Devices already reported in the current scan; startScan clears it, so a device can be
     * reported again on the next run.
     */
    private List<BluetoothDevice> foundDevices = new ArrayList<>();
    /**
     * Decides what a timeout does: true restarts the door scan, false hands scanning back to
     * PatrolBleManager.
     */
    private boolean scanByName=true;

    public static DoorBleScanner instance;

    public static DoorBleScanner getInstance() {
        // Locking on the class means that concurrent first calls create only one instance.
        synchronized (DoorBleScanner.class) {
            if (instance == null) {
                instance = new DoorBleScanner();
            }
        }
        return instance;
    }

    /**
     * 扫描完成
     */
    @Override
    public void onConnectTimeout() {
        BleManager.getInstance().stopScan();
        // Same branching as onScanTimeout, so both timeout paths lead to the same next scan.
        if(scanByName){
            startScan();
        }else {
            PatrolBleManager.getInstance().startScan(3);
            LogUtil.error("Patrol.getInstance().onStart(Patrol.DEFAULT_ID);//恢复默认 -------");
        }
    }

    @Override
    public void onWriteComplete(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

    }

    @Override
    public void onServiceReady(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

    }

    @Override
    public void onNotify(BluetoothGatt gatt, BluetoothGattCharacteristic readChar,
                                     BluetoothGattCharacteristic writeChar) {

    }

    /**
     * 找到设备
     */
    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        // contains compares devices, so repeated advertisements from one device during a scan
        // produce a single event.
        if (!foundDevices.contains(device)) {
            foundDevices.add(device);
            LogUtil.error("门禁名称："+device.getName());
            String mac = device.getAddress();
            // A MAC address loses its colons: aa:bb:cc:dd:ee:ff becomes aabbccddeeff, then
            // AABBCCDDEEFF after uppercasing below.
            if(StringUtils.isMacAddress(mac)){
                mac = mac.replace(":", "");
            }

            LogUtil.error("MAC地址："+mac);
            // Subscribers receive the address under Event.MAC_ADRESS; colons are removed only from
            // strings that pass the MAC check, and every address is sent uppercased.
            EventBus.getDefault().post(new BaseEvent(Event.MAC_ADRESS,mac.toUpperCase()));

            // Scanning stops as soon as a new device has been reported.
            BleManager.getInstance().stopScan();
        }
    }

    /**
     * 超时
     */
    @Override
    public void onScanTimeout() {
        BleManager.getInstance().stopScan();
        if(scanByName){
            startScan();
        }else {
            PatrolBleManager.getInstance().startScan(3);
        }
    }

    /**
     * 无特殊帧格式扫描法开启
     */
    public void startScan() {
        scanByName=true;
        foundDevices.clear();
        BleManager bleManager = BleManager.getInstance();
        // Each door scan run is given a 10 second timeout.
        bleManager.setScanTimeout(10_000L);
        // Passes the two device names to scan for and this object as the callback.
        bleManager.scan("TbleAccess01","TBLE-03", this);
        LogUtil.error("Mac  ---------------------- startScanByName");
    }

    /**
     * 扫描法停止
     */
    public void stopScan() {
        // The flag is cleared first, so a timeout that arrives after this call also hands over to
        // the patrol scanner instead of restarting the door scan.
        scanByName=false;
        BleManager.getInstance().stopScan();
        PatrolBleManager.getInstance().startScan(3);
        LogUtil.error("Patrol.getInstance().onStart(Patrol.DEFAULT_ID);//恢复默认 -------");
    }
}
