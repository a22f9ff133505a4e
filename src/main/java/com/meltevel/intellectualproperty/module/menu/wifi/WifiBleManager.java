/*
 * Connects to a BLE peripheral, sends it the stored device identifier, and reports progress on the
 * default EventBus. connect or scan stores the identifier and registers this object with
 * BleManager as its callback. When onServiceReady fires, BleWriter.sendData returns a queue of
 * byte frames built from that identifier. Each later onWriteComplete writes the next frame from
 * that queue, so frames go out one per completed write. onNotify posts SEND_WIFI_OK when a
 * notification's third byte is 0xD1, and a connect timeout posts WIFI_CONNECT_FAIL.
 */
package com.meltevel.intellectualproperty.module.menu.wifi;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Log;

import com.meltevel.intellectualproperty.ble.BleManager;
import com.meltevel.intellectualproperty.ble.BleWriter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.HexUtils;
import com.meltevel.intellectualproperty.utils.SystemUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import org.greenrobot.eventbus.EventBus;

public class WifiBleManager implements BleManager.BleCallback {
    private String TAG = WifiBleManager.class.getSimpleName();
    public static WifiBleManager instance;
    /**
     * Holds the deviceId argument of connect or scan, not a hardware address; onServiceReady sends
     * it as the payload.
     */
    private String macAddress = "";
    private List<BluetoothDevice> deviceList = new ArrayList<>();
    /**
     * Stays null until onServiceReady runs; onWriteComplete drains it one frame at a time.
     */
    private Queue<byte[]> dataQueue;

    public static WifiBleManager getInstance() {
        // The class-level lock keeps concurrent first calls from creating two instances.
        synchronized (WifiBleManager.class) {
            if (instance == null) {
                instance = new WifiBleManager();
            }
        }
        return instance;
    }

    public void connect(String deviceId, String mac) {
        this.macAddress = deviceId;
        // Posts the target address before connecting, so listeners have it even if the connection
        // later times out.
        EventBus.getDefault().post(new BaseEvent(Event.WIFI_MAC, mac));
        BleManager manager = BleManager.getInstance();
        manager.setConnectTimeout(-1L);
        manager.connect(mac, this);
    }

    public void scan(String deviceId) {
        this.macAddress = deviceId;
        deviceList.clear();
        BleManager manager = BleManager.getInstance();
        // Scan stops after 5000 ms; the two fixed strings are handed unchanged to BleManager.scan.
        manager.setScanTimeout(5000L);
        manager.scan("TbleAccess01", "TBLE-03", this);
    }

    @Override
    public void onServiceReady(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        EventBus.getDefault().post(new BaseEvent(Event.WIFI_CONNECT_OK));
        BleWriter writer = BleWriter.getInstance(gatt, characteristic);
        // Keeps the returned queue so that each write-complete callback can send the next frame.
        dataQueue = writer.sendData(macAddress, (byte) 0x51);
        LogUtil.error("写wifi 数据 -------------> ");
    }

    @Override
    public void onConnectTimeout() {
        LogUtil.error("连接超时---------------------------------");
        EventBus.getDefault().post(new BaseEvent(Event.WIFI_CONNECT_FAIL));
        Log.e(TAG, "连接超时 -------------------------> ");
    }

    @Override
    public void onScanTimeout() {
        LogUtil.error("扫描超时---------------------------------");
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {

    }

    @Override
    public void onNotify(BluetoothGatt gatt,
                                        BluetoothGattCharacteristic characteristic,
                                        BluetoothGattCharacteristic changedCharacteristic) {
        // Bytes are read from the characteristic parameter, not from changedCharacteristic.
        byte[] data = characteristic.getValue();
        // Any exception is swallowed, including an index error when the notification is shorter
        // than four bytes, so such a packet is dropped silently.
        try {
            String logMsg = "";
            for (int i = 0; i < data.length; i++) {
                logMsg = logMsg + data[i] + "  ";
            }
            LogUtil.error("收到门禁原始数据 ------------------>  " + logMsg);
            Log.e(TAG, "wifi 数据 -------------------------> " + logMsg);

            // Read as unsigned so that a length byte of 0xFF logs as 255 rather than -1.
            LogUtil.error("数据长度: " + SystemUtils.toUnsignedInt(data[3]));
            // The cast is required: 0xD1 as an int is 209, while the signed byte in the array is
            // -47, so an uncast comparison could never match.
            if ((byte) 0xD1 == data[2]) {
                LogUtil.error("WIFI数据发送成功---------------------------------");
                EventBus.getDefault().post(new BaseEvent(Event.SEND_WIFI_OK));
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onWriteComplete(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        byte[] val = characteristic.getValue();
        LogUtil.error("写数据回调：" + HexUtils.bytesToHex(val));
        LogUtil.error("dataInfoQueue.size()：" + dataQueue.size());
        // Nothing is written once the queue is absent or drained, which ends the frame sequence.
        if (dataQueue == null || dataQueue.isEmpty() || dataQueue.peek() == null) {
            return;
        }
        if (dataQueue.size() > 0) {
            // The writer is obtained for the gatt and characteristic reported by this callback
            // before the next frame is polled and written.
            BleWriter writer = BleWriter.getInstance(gatt, characteristic);
            writer.writeFrame(dataQueue.poll());
        }
    }
}
