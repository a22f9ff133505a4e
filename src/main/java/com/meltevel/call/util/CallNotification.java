/*
 * Posts a high-priority incoming-call notification with a custom layout, a full-screen intent and
 * a ringtone channel, and clears it again. A caller runs initChannel once to create the
 * call_pass_through channel, then sets title and content on an instance through the chained
 * setters and calls show(), which on Android 8.0 and later builds the notification and posts it
 * under id 1542019. The title and content live in instance fields that buildRemoteViews reads
 * directly. Clicking the notification sends a package-scoped broadcast with
 * CallUtils.ACTION_MESSAGE_CLICKED, and cancelNotifications removes both ids that show() touches.
 */
package com.meltevel.call.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;

import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.config.AppConfig;
import com.meltevel.intellectualproperty.rc.rtc.R;

import io.rong.push.RongPushClient;

public class CallNotification
{
    private Context context;

    /**
     * Shown as the ticker and as title_text in both custom views; null until setTitle is called.
     */
    private String title;

    /**
     * Replaced by a fixed invitation text in show() when empty.
     */
    private String content;

    public CallNotification(Context context)
    {
        this.context = context;
    }

    /**
     * 构造通知
     *
     * @param context context
     * @param title Title
     * @param intent PendingIntent
     * @param content content
     * @return Notification
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private Notification buildNotification(Context context, String title, PendingIntent intent, String content)
    {
        boolean isLargerThan21 = true;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        {
            isLargerThan21 = false;
        }

        String packageName = context.getPackageName();
        int smallIcon = context.getResources().getIdentifier("notification_small_icon", "drawable", packageName);
        // The drawable named notification_small_icon is used when the app ships one; getIdentifier
        // returns 0 when it is absent, and the app's own icon is used instead.
        if (smallIcon <= 0 || !isLargerThan21)
        {
            smallIcon = context.getApplicationInfo().icon;
        }

        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentIntent(intent);
        // Passing true lets the system show the call as a heads-up or launch the intent full
        // screen, and the same click intent serves both cases.
        builder.setFullScreenIntent(intent, true);
        // 通知优先级设置
        builder.setPriority(Notification.PRIORITY_HIGH);
        // 类别设置
        builder.setCategory(Notification.CATEGORY_CALL);
        // 声音、震动、闪光
        builder.setDefaults(Notification.DEFAULT_ALL);

        builder.setSmallIcon(smallIcon);

        builder.setTicker(title);

        // Two separate RemoteViews are built from the same layout for the collapsed and expanded
        // views; both read the title and content fields, not this method's parameters.
        builder.setCustomContentView(buildRemoteViews(context));
        builder.setCustomBigContentView(buildRemoteViews(context));
        builder.setAutoCancel(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // Must match the id created in createNotificationChannel.
            builder.setChannelId("call_pass_through");
        }

        return builder.build();
    }

    /**
     * 构造PendingIntent
     *
     * @param context context
     * @param id id
     * @return PendingIntent
     */
    private static PendingIntent createClickIntent(Context context, int id)
    {
        Intent intent = new Intent();
        intent.setAction(CallUtils.ACTION_MESSAGE_CLICKED);
        intent.setPackage(context.getPackageName());
        // The request code together with the action and package identifies the PendingIntent, and
        // FLAG_UPDATE_CURRENT makes a later call with the same values reuse it, replacing its
        // extras.
        return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private RemoteViews buildRemoteViews(Context context)
    {
        RemoteViews notificationViews = new RemoteViews(context.getPackageName(), R.layout.notify_voip);

        int appIcon = AppConfig.getLogoRes();
        notificationViews.setImageViewResource(R.id.logo, appIcon);

        notificationViews.setTextViewText(R.id.title_text, title);
        notificationViews.setTextViewText(R.id.content_text, content);

        return notificationViews;
    }

    public static void initChannel(Context context)
    {
        createNotificationChannel(context);
    }

    private static void createNotificationChannel(Context context)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // The system fixes a channel's sound and importance once it is created, so changing
            // them here only affects installs where this id does not exist yet.
            NotificationChannel callChannel = new NotificationChannel("call_pass_through", "音视频通话邀请通知", NotificationManager.IMPORTANCE_HIGH);
            callChannel.setDescription("收到音视频通话邀请提醒通知");
            callChannel.enableVibration(true);
            callChannel.enableLights(true);

            //设置铃声
            String path = "android.resource://" + context.getPackageName() + "/" + R.raw.call_incomming;
            // The ringtone is the raw resource call_incomming, addressed by an android.resource
            // URI built from the package name.
            Uri uri = Uri.parse(path);
            AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setLegacyStreamType(AudioManager.STREAM_RING).setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION).build();
            callChannel.setSound(uri, audioAttributes);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(callChannel);
        }
    }

    public static void cancelNotifications(Context context)
    {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Both ids match show(): 2500 is cancelled there before posting, and 1542019 is the posted
        // call notification.
        int FromBackgroundNotificationId = 2500;
        notificationManager.cancel(FromBackgroundNotificationId);
        notificationManager.cancel(1542019);
    }

    public CallNotification setContent(String content)
    {
        this.content = content;
        return this;
    }

    public CallNotification setTitle(String title)
    {
        this.title = title;
        return this;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void show()
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            return;
        }

        // StringUtils.isEmpty decides the fallback; the title has no default.
        if (StringUtils.isEmpty(this.content))
        {
            content = "邀请您进行通话";
        }

        // Clears all Rong push notifications before posting, so the call notification replaces
        // them.
        RongPushClient.clearAllPushNotifications(context);
        PendingIntent notificationClickIntent = createClickIntent(context, 2);
        Notification notification = buildNotification(context, title, notificationClickIntent, this.content);
        NotificationManager notificationManager = (NotificationManager)
                context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(2500);
        if (notification != null)
        {
            notificationManager.notify(1542019, notification);
        }
    }

}
