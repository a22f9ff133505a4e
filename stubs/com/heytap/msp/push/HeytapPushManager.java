// Stands in for OPPO's HeyTap push SDK com.heytap.msp.push.HeytapPushManager (not served; no vendor push service here).
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.Locale;

public class HeytapPushManager {

    private static final String TAG = "HeytapPushManager";
    private static boolean needLog;

    public static void init(Context context, boolean needLog) {
        HeytapPushManager.needLog = needLog;
    }

    /** HeyTap push exists only on OPPO, realme and OnePlus phones. */
    public static boolean isSupportPush() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        return maker.contains("oppo") || maker.contains("realme") || maker.contains("oneplus");
    }

    public static void requestNotificationPermission() {
        if (needLog) Log.i(TAG, "notification permission requested (stand-in, no push service)");
    }
}
