/*
 * Writes one error-level marker through LogUtil for each broadcast it receives and takes no
 * further action.
 */
package com.meltevel.intellectualproperty.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltevel.intellectualproperty.utils.LogUtil;

/**
 * <pre>
 *     title   :       广播接收器
 * </pre>
 */

public class BootBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.error("BootBroadcastReceiver ++++++++++++++++++++++++++++");
        "Android.intent.action.BOOT_COMPLETED".equals(intent.getAction());
    }
}
