// Stands in for the Huawei push channel's org.android.agoo.huawei.HMSPush (not served; no HMS here): answers a token request with the stored token on EventBus.
package org.android.agoo.huawei;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

public class HMSPush {

    public static void requestToken(Context context) {
        EventBus.getDefault().post(new HMSRequestTokenEvent(HMSConfigManager.getInstance().getToken()));
    }
}
