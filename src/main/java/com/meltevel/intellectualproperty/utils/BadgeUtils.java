/*
 * Sets the unread-count badge on the launcher icon, choosing a method by Build.BRAND. For the
 * first two brands it calls a launcher badge content provider with the package, the launcher
 * activity class and the count. For the third brand it waits three seconds on the main looper,
 * then posts a notification whose number, plus a field set by reflection, carries the count. Any
 * other brand gets no badge and false.
 */
package com.meltevel.intellectualproperty.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.meltevel.intellectualproperty.config.AppConfig;
import com.meltevel.intellectualproperty.module.main.activity.MainActivity;

import java.lang.reflect.Method;

/**
 * @Description 桌面角标展示工具类
 */
public class BadgeUtils {
    /**
     * Fixed id passed to every notify call, so posting again updates the existing badge
     * notification instead of stacking a new one.
     */
    private static int notificationId = 4001;

    /**
     * Returns an empty string when the package has no launch intent; the badge calls treat that as
     * failure.
     */
    private static String getLauncherClassName(Context context) {
        ComponentName c = getLaunchComponent(context);
        if (null == c) {
            return "";
        }
        return c.getClassName();
    }


    private static ComponentName getLaunchComponent(Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return null != launchIntent ? launchIntent.getComponent() : null;
    }


    /**
     * 设置角标 未读消息条数
     *
     * @param count 未读消息条数
     */
    public static boolean setBadgeCount(final Context context, final int count) {
        // Matching is exact after lowercasing, so only the three listed brand strings take effect.
        switch (Build.BRAND.toLowerCase()) {
            case "huawei":
                return setHuaweiBadge(count, context);
            case "honor":
                return setHonorBadge(count, context);
            case "xiaomi":
                // Posted to the main looper, as callers may be on a pool thread. Returns true before the
                // delayed notification runs, so the result does not reflect whether it was shown.
                new Handler(Looper.getMainLooper()).

                        postDelayed(

                                new Runnable() {
                                    @Override
                                    public void run() {
                                        showBadgeNotification(count, context);
                                    }
                                }, 3000);
                return true;
            default:
                return false;
        }
    }

    /**
     * The provider call identifies the icon by package plus class, so without a launcher class it
     * returns false before calling. True means only that ContentResolver.call returned without
     * throwing; the reply Bundle is ignored. Any exception, such as no provider serving that URI
     * on this device, is printed and gives false.
     */
    private static boolean setHonorBadge(int count, Context context) {
        try {
            String launcherClassName = getLauncherClassName(context);
            if (TextUtils.isEmpty(launcherClassName)) {
                return false;
            }
            Bundle localBundle = new Bundle();
            localBundle.putString("package", context.getPackageName());
            localBundle.putString("class", launcherClassName);
            localBundle.putInt("badgenumber", count);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, localBundle);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Sends the same request as setHonorBadge: the same URI, method name and three keys.
     */
    private static boolean setHuaweiBadge(int count, Context context) {
        try {
            String launcherClassName = getLauncherClassName(context);
            if (TextUtils.isEmpty(launcherClassName)) {
                return false;
            }
            Bundle localBundle = new Bundle();
            localBundle.putString("package", context.getPackageName());
            localBundle.putString("class", launcherClassName);
            localBundle.putInt("badgenumber", count);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, localBundle);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Returns false only when no NotificationManager is available. It is public, so it can be
     * called on any brand, where the count reaches the launcher only through setNumber and the
     * channel's badge flag.
     */
    public static boolean showBadgeNotification(int count, Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return false;
        }

        String notificationChannelId = "message_badge";
        String notificationChannelName = "\u6d88\u606f\u6570\u91cf\u66f4\u65b0";
        String notificationBody = String.format("\u4f60\u6709%d\u6761\u672a\u8bfb\u6d88\u606f", count);

        // Channels exist only from API 26. Registering an existing id again updates its name and
        // description rather than adding a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId,
                    notificationChannelName, NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("\u66f4\u65b0\u684c\u9762\u89d2\u6807\u6d88\u606f\u6570\u91cf");
            // notificationChannel配置
            notificationChannel.setShowBadge(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent intent = new Intent(context, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, 0);

        // The builder starts with channel id "badge", but setChannelId below overrides it, so the
        // notification goes to the "message_badge" channel created above.
        Notification notification = new NotificationCompat.Builder(context, "badge")
                .setContentTitle(AppConfig.appName)
                .setContentText(notificationBody)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        AppConfig.getLogoRes()))
                .setSmallIcon(AppConfig.getLogoRes())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setChannelId(notificationChannelId)
                // 设置角标的数据
                .setNumber(count)
                .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                .build();

        // The reflective count must be set on the built Notification before notify, so that the
        // posted notification carries it.
        if (Build.BRAND.equalsIgnoreCase("xiaomi")) {
            setXiaomiBadge(count, notification);
        }

        notificationManager.notify(notificationId, notification);
        return true;
    }

    /**
     * Calls setMessageCount(int) by reflection on the object held in a field named
     * extraNotification. Where that field or method does not exist, the exception is printed and
     * the notification still posts with only setNumber.
     */
    private static void setXiaomiBadge(int number, Notification notification) {
        try {
            Object miuiNotificationObject = notification.getClass().getDeclaredField("extraNotification").get(notification);
            Method method = miuiNotificationObject.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(miuiNotificationObject, number);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
