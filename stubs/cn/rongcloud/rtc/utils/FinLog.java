// Stand-in for RongCloud RTC's logger (cn.rongcloud.rtc.utils.FinLog), written to Android's log.
package cn.rongcloud.rtc.utils;

import android.util.Log;

public class FinLog {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
