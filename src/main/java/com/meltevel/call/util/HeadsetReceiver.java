/*
 * Turns wired-headset plug broadcasts and Bluetooth headset connection-state broadcasts into
 * HeadsetInfo events holding a connected flag and a headset type, and posts each event on
 * RongContext's event bus. Any action, state or sticky delivery that yields no event is logged as
 * an error instead.
 */
package com.meltevel.call.util;

import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.rongcloud.rtc.utils.FinLog;

import io.rong.imkit.RongContext;

public class HeadsetReceiver extends BroadcastReceiver {
    private static final String TAG = HeadsetReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        HeadsetInfo headsetInfo = null;
        String action = intent.getAction();
        if ("android.intent.action.HEADSET_PLUG".equals(action)) {
            // HEADSET_PLUG is a sticky broadcast, so a delivery at registration reports the current
            // state, not a change. That one is skipped.
            if (!isInitialStickyBroadcast()) {
                // A missing state extra keeps -1; only 1 (plugged) and 0 (unplugged) create an
                // event, so any other value posts nothing.
                int state = -1;
                if (intent.hasExtra("state")) {
                    state = intent.getIntExtra("state", -1);
                }
                if (state == 1) {
                    headsetInfo = new HeadsetInfo(true, HeadsetInfo.HeadsetType.WiredHeadset);
                } else if (state == 0) {
                    headsetInfo = new HeadsetInfo(false, HeadsetInfo.HeadsetType.WiredHeadset);
                }
            }
        } else if ("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED".equals(action)) {
            // A missing extra reads as -1 and matches no case.
            int state = intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1);
            // Connecting and disconnecting states post nothing and reach the error log.
            switch (state) {
                case BluetoothProfile.STATE_DISCONNECTED:
                    headsetInfo = new HeadsetInfo(false, HeadsetInfo.HeadsetType.BluetoothA2dp);
                    break;
                case BluetoothProfile.STATE_CONNECTED:
                    headsetInfo = new HeadsetInfo(true, HeadsetInfo.HeadsetType.BluetoothA2dp);
                default:
                    break;
            }
        }

        // Returns after posting, so the error log is reached only when no event was built.
        if (headsetInfo != null) {
            RongContext.getInstance().getEventBus().post(headsetInfo);
            return;
        }

        FinLog.e(TAG, "HeadsetPlugReceiver headsetInfo=null !");
    }
}
