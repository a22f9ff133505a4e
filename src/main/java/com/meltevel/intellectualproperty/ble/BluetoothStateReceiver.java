/*
 * A broadcast receiver that registers itself for adapter state-change broadcasts as soon as it is
 * constructed and turns the final on and off states into callbacks on a StateListener. The
 * turning-on and turning-off states are only logged. Unregistering is left to the caller, as
 * BluetoothController.unregister does.
 */
package com.meltevel.intellectualproperty.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.meltevel.intellectualproperty.utils.LogUtil;

/**
 * 实现监听手机蓝牙变化的广播接收者
 */
public class BluetoothStateReceiver extends BroadcastReceiver {
    public BluetoothStateReceiver(Context context, StateListener listener) {
        register(context, listener);
    }

    /**
     * 动态注册广播接收者
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void register(Context context, StateListener listener) {
        // The listener is stored before registerReceiver so it is already in place when the first
        // broadcast arrives.
        this.listener = listener;
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);// 蓝牙状态改变的广播
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // A missing extra defaults to ERROR, which matches no case, so no callback runs.
            int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            LogUtil.error("\u84dd\u7259\u5e7f\u64ad\u56de\u8c03" + blueState);
            switch (blueState) {
                case BluetoothAdapter.STATE_TURNING_ON: // 蓝牙正在打开
                    LogUtil.error("STATE_TURNING_ON \u624b\u673a\u84dd\u7259\u6b63\u5728\u5f00\u542f");
                    break;

                case BluetoothAdapter.STATE_TURNING_OFF: // 蓝牙正在关闭
                    LogUtil.error("STATE_TURNING_OFF \u624b\u673a\u84dd\u7259\u6b63\u5728\u5173\u95ed");
                    break;

                case BluetoothAdapter.STATE_ON: // 蓝牙已经打开
                    // A null listener is allowed; the state is still logged.
                    if (listener != null) listener.onStateOn();
                    LogUtil.error("STATE_ON \u624b\u673a\u84dd\u7259\u5f00\u542f");
                    break;

                case BluetoothAdapter.STATE_OFF: // 蓝牙已经关闭
                    if (listener != null) listener.onStateOff();
                    LogUtil.error("STATE_OFF \u624b\u673a\u84dd\u7259\u5173\u95ed");
                    break;
            }
        }
    }

    public StateListener listener;

    /**
     * Implemented by callers to react once the adapter has fully switched on or off.
     */
    public interface StateListener {
        void onStateOn();

        void onStateOff();
    }
}
