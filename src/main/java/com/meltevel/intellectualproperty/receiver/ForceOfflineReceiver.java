/*
 * Logs the event and then hands a forced-logout broadcast to AccountManager.kickToLogin, passing
 * the intent's "data" string extra as the message.
 */
package com.meltevel.intellectualproperty.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meltevel.intellectualproperty.AccountManager;
import com.meltevel.intellectualproperty.utils.LogUtil;

/**
 * <pre>
 * title   :     强制下线通知接收器
 * </pre>
 */
public class ForceOfflineReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        LogUtil.error("服务器强制下线通知,或账户在别处登录 -------------------> ");
        // getStringExtra gives null when the broadcast carries no "data" extra, and that null is
        // passed on unchanged.
        String message = intent.getStringExtra("data");
        AccountManager.kickToLogin(context, message, false);
    }
}
