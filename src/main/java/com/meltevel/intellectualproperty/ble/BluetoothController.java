/*
 * A lazily created singleton that checks and, if needed, switches on the device Bluetooth adapter,
 * and keeps the one state receiver it creates so that receiver can later be unregistered from the
 * given context.
 */
package com.meltevel.intellectualproperty.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Build;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;

public class BluetoothController {
    static BluetoothController instance = null;

    public static BluetoothController getInstance() {
        if (instance == null) {
            synchronized (BluetoothController.class) {
                if (instance == null)
                    instance = new BluetoothController();
            }
        }
        return instance;
    }

    private BluetoothAdapter adapter;
    private BluetoothStateReceiver receiver;

    /**
     * 打开蓝牙设备
     * 返回true，则代表蓝牙已经开启；false则代表手机不支持蓝牙功能，或蓝牙刚被请求开启
     */
    public boolean ensureEnabled(Context context) {
        // On API 18 and above the adapter comes from BluetoothManager; below that only a toast is
        // shown and false is returned.
        if (Build.VERSION.SDK_INT >= 18) {
            BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            adapter = bluetoothManager.getAdapter();
            if (adapter == null) {
                return false;
                // Device does not support Bluetooth
            }

            if (!adapter.isEnabled()) {
                // Bluetooth is not enabled
                adapter.enable();// 该方法是无提示直接打开蓝牙
                // enable() only starts switching on, so false is returned now and the finished
                // switch-on is reported later through the receiver's onStateOn.
                return false;
            } else {
                return true;
            }
        } else {
            Toaster.showToast(context, context.getString(R.string.no_use_note));
        }
        return false;
    }

    /**
     * 注册广播接收者以及时获取系统发送的广播动作
     */
    public BluetoothStateReceiver register(Context context, BluetoothStateReceiver.StateListener listener) {
        // The new receiver registers itself in its constructor; the field keeps only the latest
        // one, which is the one unregister removes.
        receiver = null;
        return receiver = new BluetoothStateReceiver(context, listener);
    }

    /**
     * 解注册
     */
    public void unregister(Context context) {
        if (receiver != null)
            context.unregisterReceiver(receiver);
    }
}
