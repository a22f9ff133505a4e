/*
 * Turns connectivity-change broadcasts into EventBus events. NET_STATUS is posted for every such
 * broadcast; NET_CHANGE is posted before it only when a network is available.
 */
package com.meltevel.intellectualproperty.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.meltevel.community.common.util.Utils;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception, including a NullPointerException from a broadcast with no action, is
        // printed and dropped, so no event is posted for that broadcast.
        try {
            if (intent.getAction().equals(
                    ConnectivityManager.CONNECTIVITY_ACTION)) {
                // Availability is checked against the application from Utils.getApp(), not the
                // receiver's context.
                if (NetworkUtils.isNetworkAvailable(Utils.getApp())) {
                    EventBus.getDefault().post(new BaseEvent(Event.NET_CHANGE));
                    LogUtil.error("网络状态发生改变 --------------------> NET_CHANGE ");
                }
                EventBus.getDefault().post(new BaseEvent(Event.NET_STATUS));
                LogUtil.error("网络状态发生改变 ------------------d--> NET_STATUS ");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
