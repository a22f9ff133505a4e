/*
 * Stateless static checks and one reset used around calls: whether a Bluetooth adapter exists and
 * an A2DP device is connected, whether a wired headset is plugged in, whether a given activity
 * tops the front task, and a reset of the audio mode. Each method fetches its system service or
 * adapter afresh on every call, so no state is shared between them and they may be called in any
 * order.
 */
package com.meltevel.call.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.ComponentName;
import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;

import io.rong.common.RLog;

import java.util.List;

public class BluetoothUtil {

    @SuppressLint("WrongConstant")
    public static boolean isBluetoothHeadsetConnected() {
        // Returns false when the device has no adapter (getDefaultAdapter gives null) or Bluetooth
        // is off. Only the A2DP profile is checked; connecting or disconnecting counts as not
        // connected.
        BluetoothAdapter mbluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return mbluetoothAdapter != null && mbluetoothAdapter.isEnabled()
                && mbluetoothAdapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED;
    }

    public static boolean isActivityForeground(Activity activity) {
        // activity must be non-null, since getClass() runs before the null check in isTopActivity;
        // the runtime class name is used, so a subclass is matched by its own name.
        return isTopActivity(activity, activity.getClass().getName());
    }

    private static boolean isTopActivity(Context context, String activityName) {

        if (context == null || TextUtils.isEmpty(activityName)) {
            return false;
        }

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        @SuppressWarnings("deprecation")
        List<ActivityManager.RunningTaskInfo> runningTaskInfo = manager.getRunningTasks(1);
        if (runningTaskInfo != null && runningTaskInfo.size() > 0) {
            ComponentName topActivity = runningTaskInfo.get(0).topActivity;
            // Exact, case-sensitive match of the fully qualified class name.
            return activityName.equals(topActivity.getClassName());
        }

        return false;
    }

    public static boolean isBluetoothSupported() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        boolean isSupport = adapter != null;

        RLog.i("BluetoothUtil", "isSupportBluetooth = " + isSupport);
        return isSupport;
    }

    @SuppressWarnings("deprecation")
    public static boolean isWiredHeadsetOn(Context mContext) {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isWiredHeadsetOn();
    }

    public static void resetAudioMode(Context mContext) {
        AudioManager audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Writes the mode only when it differs from communication mode; a null service skips
            // the whole reset.
            if (audioManager.getMode() != AudioManager.MODE_IN_COMMUNICATION) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            }
            // An active SCO link is stopped and its flag cleared, so call audio stops going to a
            // Bluetooth headset's voice channel.
            if (audioManager.isBluetoothScoOn()) {
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
            }
        }
    }
}
