package app.push;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.meltevel.call.rtc2.RtcCallManager;
import com.meltevel.call.rtc2.RtcConfig;
import com.meltevel.call.rtc2.RtcConnector;
import com.meltevel.call.rtc2.bean.CallInfo;
import com.meltevel.call.rtc2.callback.CallListener;
import com.meltevel.call.rtc2.callback.ConnectListener;
import com.meltevel.call.ui.CallActivity;
import com.meltevel.call.util.CallNotification;

/**
 * The app's entry to the video intercom (call/**): sets up the IM client and the call manager at
 * start, connects with the logged-in user's token, and ends the call and the connection on leave.
 * A door station's call opens the call screen and posts the call notification.
 */
public class RongCallHelper {

    private static final String TAG = "RongCallHelper";

    /**
     * Manifest meta-data holding the IM app key.
     */
    private static final String APP_KEY_META = "RONG_CLOUD_APP_KEY";

    private static Application application;

    public static void init(final Application app) {
        application = app;
        boolean debuggable = (app.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        RtcConnector.init(app, readAppKey(app), debuggable, true);
        RtcCallManager.getInstance().setEventListener(new CallListener() {
            @Override
            public void onCallInvited(CallInfo callInfo, String mege) {
                new CallNotification(app).setTitle(callInfo.getUnitName()).show();
                CallActivity.start(app);
            }

            @Override
            public void onCallAccepted(CallInfo callInfo) {
                // Answered elsewhere: the notification goes.
                CallNotification.cancelNotifications(app);
            }

            @Override
            public void onCallRejected(CallInfo callInfo, String msg, boolean isClient) {
                RtcConfig.log(TAG, "busy, call not taken: " + callInfo);
            }

            @Override
            public void onCallCancelled() {
                CallNotification.cancelNotifications(app);
            }
        });
    }

    public static void connect(String token, String mobile, ConnectListener listener) {
        RtcConfig.log(TAG, "connect " + mobile);
        RtcConnector.connect(application, token, listener);
    }

    /**
     * Ends a ringing or running call and closes the connection; receivePushMsg keeps push delivery
     * (leaving the main screen) or stops it (logging out).
     */
    public static void endCall(boolean receivePushMsg) {
        RtcConnector.disconnect(receivePushMsg, true);
    }

    private static String readAppKey(Context context) {
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return meta == null ? null : meta.getString(APP_KEY_META);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
