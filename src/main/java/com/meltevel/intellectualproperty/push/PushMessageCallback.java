/*
 * Callback contract that PushManager's message handler uses. Custom messages arrive on the main
 * thread; notification messages arrive after the SDK's default handling.
 */
package com.meltevel.intellectualproperty.push;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public interface PushMessageCallback {
    public void onCustomMessage(Context context, UMessage message);

    public void onNotificationMessage(Context context, UMessage message);
}
