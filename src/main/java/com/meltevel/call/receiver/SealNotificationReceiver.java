package com.meltevel.call.receiver;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meltevel.call.rtc2.RtcCallManager;

import io.rong.common.RLog;
import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

public class SealNotificationReceiver extends PushMessageReceiver {

    private static final String TAG = SealNotificationReceiver.class.getSimpleName();

    /**
     * Set to true only in onThirdPartyPushState and never reset in this class; it is static, so
     * any code reading it sees the value for the whole process.
     */
    public static  boolean needUpdate = false;

    @Override
    public boolean onNotificationMessageArrived(Context context, final PushType pushType, PushNotificationMessage pushNotificationMessage) {
        RLog.d(TAG, "Rong onNotificationMessageArrived, Type: " + pushType + ", Name: " + pushNotificationMessage.getObjectName()
            + ", Extra: " + pushNotificationMessage.getExtra()
                + ", PushData: " + pushNotificationMessage.getPushData()
                + ", PushContent: " + pushNotificationMessage.getPushContent());

        return true;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, final PushType pushType, PushNotificationMessage pushNotificationMessage) {
        RLog.d(TAG, "Rong onNotificationMessageClicked, Type: " + pushType + ", Name: " + pushNotificationMessage.getObjectName()
                + ", Extra: " + pushNotificationMessage.getExtra()
                + ", PushData: " + pushNotificationMessage.getPushData()
                + ", PushContent: " + pushNotificationMessage.getPushContent());

        // The click result is whatever handleNotification returns, which is true on every path.
        return handleNotification(context, pushNotificationMessage);
    }

    @Override
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
        // The base class handling runs first, then the flag check.
        super.onThirdPartyPushState(pushType, action, resultCode);
        // Only this exact Huawei result code raises the flag; other push types or codes leave it
        // unchanged.
        if (pushType.equals(PushType.HUAWEI) && (resultCode == 907135003 )){
            needUpdate = true;
        }
    }

    /**
     * Messages that are not call status messages return true without starting anything; only call
     * status messages are turned into an activity launch.
     */
    private boolean handleNotification(Context context, PushNotificationMessage message) {
        String objectName = message.getObjectName();
        RLog.d(TAG, "Rong handleNotification, objectName: " + objectName);

        // 使用 RtcCallManager中的方法判断
        if (!RtcCallManager.isCallStatusMessage(objectName, message.getPushData()))
            return true;

        String sourceType = "SourceType: " + message.getSourceType();

        // The first path segment is "conversation" by default and "call" for locally generated
        // notifications, so the two cases can resolve to different activities.
        String pathName = "conversation";
        if (message.getSourceType().equals(PushNotificationMessage.PushSourceType.LOCAL_MESSAGE)) {
            // 该推送为本地推送消息
            pathName = "call";
        }

        // isFromPush is true only for offline-message and admin sources; every other source type
        // sends "false".
        boolean isFromPush = false;
        if (message.getSourceType().equals(PushNotificationMessage.PushSourceType.FROM_OFFLINE_MESSAGE)
                || message.getSourceType().equals(PushNotificationMessage.PushSourceType.FROM_ADMIN)) {
            isFromPush = true;
        }

        Intent intent = new Intent();
        // NEW_TASK is required because the context here is not an Activity, and Android refuses to
        // start an activity from such a context without it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String packageName = context.getPackageName();
        Uri targetUri = Uri.parse("rong://" + packageName)
                .buildUpon()
                .appendPath(pathName)
                .appendPath(message.getConversationType().getName())
                .appendQueryParameter("targetId", message.getTargetId())
                .appendQueryParameter("title", TextUtils.isEmpty(message.getPushTitle()) ? message.getTargetUserName() : message.getPushTitle())
                .appendQueryParameter("isFromPush", isFromPush ? "true" : "false").build();
        intent.setData(targetUri);
        // Limiting the intent to this package keeps the deep link from resolving to another app's
        // activity.
        intent.setPackage(packageName);
        context.startActivity(intent);

        return true;
    }

}
