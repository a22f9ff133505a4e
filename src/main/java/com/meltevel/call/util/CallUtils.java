package com.meltevel.call.util;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.meltevel.call.rtc2.RtcCallManager;
import com.meltevel.call.ui.CallActivity;

/**
 * Call setup done at start: the call notification channel, and the receiver of the notification's
 * click, which brings back the call screen while a call rings or runs.
 */
public class CallUtils {

    public static final String ACTION_MESSAGE_CLICKED = "com.meltevel.voip.intent.MESSAGE_CLICKED";

    public static void init(Application application) {
        CallNotification.initChannel(application);
        BroadcastReceiver clickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                RtcCallManager manager = RtcCallManager.getInstance();
                if (manager.isRinging() || manager.isInCall()) {
                    CallActivity.start(context);
                }
            }
        };
        IntentFilter filter = new IntentFilter(ACTION_MESSAGE_CLICKED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            application.registerReceiver(clickReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            application.registerReceiver(clickReceiver, filter);
        }
    }
}
