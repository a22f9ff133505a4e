// Stands in for Umeng's Xiaomi push channel org.android.agoo.xiaomi.MiPushRegister (not served; no vendor push service here).
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegister {

    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegister", "xiaomi push channel registered for " + appId + " (stand-in, no push service)");
    }
}
