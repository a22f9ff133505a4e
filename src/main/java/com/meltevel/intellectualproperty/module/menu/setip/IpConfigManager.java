/*
 * Runs the Bluetooth LE exchange that pushes an IP configuration to a door device. sendIpConfig
 * stores the mode byte and the address values, then connects with this object as the callback.
 * onServiceReady hands the mode byte to BleWriter, and onNotify matches the function byte of each
 * notification to choose the next value to send. In static mode (1), BleWriter.sendIpConfig
 * returns frames that are held in writeQueue, and onWriteComplete sends one of them per completed
 * write. An OK reply posts Event.IP_OK and disconnects; timeouts and any exception during parsing
 * also disconnect.
 */
package com.meltevel.intellectualproperty.module.menu.setip;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import com.meltevel.intellectualproperty.ble.BleManager;
import com.meltevel.intellectualproperty.ble.BleWriter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.IpBean;
import com.meltevel.intellectualproperty.utils.HexUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class IpConfigManager implements BleManager.BleCallback {
    /**
     * All callers share this object through getInstance, so the mode, values and queue from one
     * sendIpConfig call stay in place until the next call replaces them.
     */
    public static IpConfigManager instance;
    /**
     * Mode byte from sendIpConfig: 1 writes the address values, and 0 ends after the device's
     * first address reply; any other value takes neither branch in onNotify.
     */
    private byte settingType;
    private IpBean ipBean;
    /**
     * Frames still to send for the current value; onNotify replaces it for each new value, and
     * onWriteComplete drains it one frame at a time.
     */
    private Queue<byte[]> writeQueue;
    private String logTag = "Ip";
    /**
     * Byte expected at index 2 of a notification; index 4 then holds one of the command bytes
     * below.
     */
    private byte headerByte = (byte) 0xD0;
    private byte subnetCmd = (byte) 0x52;
    private byte gatewayCmd = (byte) 0x53;
    private byte dnsCmd = (byte) 0x54;
    private byte okCmd = (byte) 0x55;
    private byte ipAddressCmd = (byte) 0xA1;

    private List<BluetoothDevice> devices = new ArrayList<>();

    public static IpConfigManager getInstance() {
        synchronized (IpConfigManager.class) {
            if (instance == null) {
                instance = new IpConfigManager();
            }
        }
        return instance;
    }


    @Override
    public void onNotify(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic readChar, BluetoothGattCharacteristic writeChar) {
        byte[] array = readChar.getValue();
        String arrayStr = "";
        try {
            for (int i = 0; i < array.length; i++) {
                arrayStr += array[i] + "  ";
            }
            LogUtil.error(logTag + "原始数据: " + arrayStr);
            // Index 3 is read unsigned, so a byte of -1 logs as 255; the value is only logged.
            int dataLength = SystemUtils.toUnsignedInt(array[3]);
            LogUtil.error(logTag + "数据长度: " + dataLength);
            if (headerByte == array[2]) {      // 帧头 D0
                // 功能代码(锁ip/掩码/网关/DNS) : A1/52/53/54
                if (array.length <= 4) return;
                // Each reply to one value selects the next: 0x52 sends the code value tagged 0xa3,
                // 0x53 sends the net value tagged 0xa4, and 0x54 sends the DNS value tagged 0xa5.
                // With no bean (DHCP passes null), these replies are ignored.
                if (subnetCmd == array[4] && ipBean != null) {
                    // 下一帧，写子网掩码
                    writeQueue = BleWriter.getInstance(bluetoothGatt, writeChar).sendIpConfig(ipBean.getIpCode(), (byte) 0xa3);
                    LogUtil.error(logTag + "开始写子网掩码----------------------" + ipBean.getIpCode());
                } else if (gatewayCmd == array[4] && ipBean != null) {
                    // 下一帧，写网关
                    writeQueue = BleWriter.getInstance(bluetoothGatt, writeChar).sendIpConfig(ipBean.getIpNet(), (byte) 0xa4);
                    LogUtil.error(logTag + "开始写网关---------------------------" + ipBean.getIpNet());
                } else if (dnsCmd == array[4] && ipBean != null) {
                    // 下一帧，写DNS
                    writeQueue = BleWriter.getInstance(bluetoothGatt, writeChar).sendIpConfig(ipBean.getIpDNS(), (byte) 0xa5);
                    LogUtil.error(logTag + "开始写DNS----------------------------" + ipBean.getIpDNS());
                } else if (okCmd == array[4]) {
                    //门禁响应OK
                    EventBus.getDefault().post(new BaseEvent(Event.IP_OK));
                    //断开
                    BleManager.getInstance().disconnect();
                } else if (ipAddressCmd == array[4] && 0x03 == array[5]) {
                    //终端设置IP地址
                    LogUtil.error(logTag + "IP设置类型-------------------" + settingType);
                    // Static mode starts the chain by sending the address tagged 0xa2, while DHCP
                    // treats this reply as completion.
                    switch (settingType) {
                        case 1:   //静态固定IP模式
                            // 下一帧，写IP地址
                            if (ipBean != null) {
                                writeQueue = BleWriter.getInstance(bluetoothGatt, writeChar).sendIpConfig(ipBean.getIpAdress(), (byte) 0xa2);
                                LogUtil.error(logTag + "开始写IP地址-------------------" + ipBean.getIpAdress());

                            }
                            break;
                        case 0:     //DHCP动态获取IP模式,门禁响应OK后，终端门禁IP配置结束
                            //门禁响应OK
                            EventBus.getDefault().post(new BaseEvent(Event.IP_OK));
                            //断开
                            BleManager.getInstance().disconnect();
                            break;
                    }

                }
            }
        } catch (Exception e) {
            // Any failure while parsing, such as a null or short value, ends the connection
            // instead of leaving it open.
            BleManager.getInstance().disconnect();
        }
    }

    @Override
    public void onScanTimeout() {
        BleManager.getInstance().disconnect();
    }

    @Override
    public void onServiceReady(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        // Passes the stored mode to the writer once the characteristic is ready, so settingType
        // must already have been set by sendIpConfig.
        BleWriter.getInstance(bluetoothGatt, bluetoothGattCharacteristic).setIpType(settingType);
    }

    @Override
    public void onDeviceFound(BluetoothDevice bluetoothDevice, int i, byte[] bytes) {

    }

    @Override
    public void onConnectTimeout() {
        BleManager.getInstance().disconnect();
    }

    @Override
    public void onWriteComplete(BluetoothGatt bluetoothGatt, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        LogUtil.error(logTag + "写数据回调：" + HexUtils.bytesToHex(bluetoothGattCharacteristic.getValue()));
        // Only static mode has queued frames; each completed write pulls the next one, so a value
        // queued as three frames goes out over three callbacks.
        if (settingType == 1) {
            if (null != writeQueue && !writeQueue.isEmpty() && writeQueue.peek() != null) {
                BleWriter.getInstance(bluetoothGatt, bluetoothGattCharacteristic).writeFrame(writeQueue.poll());
            }
        }
    }

    //连接蓝牙，写入IP相关数据
    public void sendIpConfig(IpBean config, byte ipType, String address) {
        // Both fields are set before connect because the callbacks read them as soon as the link
        // is up.
        settingType = ipType;
        ipBean = config;
        devices.clear();
        LogUtil.error(logTag + "连接门禁：" + address);
        BleManager bleManager = BleManager.getInstance();
        // Connect attempts give up after 10 s, which leads to onConnectTimeout and a disconnect.
        bleManager.setConnectTimeout(10000L);
        bleManager.connect(address, this);
    }

}
