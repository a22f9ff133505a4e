/*
 * Picks the platform toast when app notifications are enabled, and otherwise the window-based
 * CustomToast.
 */
package com.meltevel.community.core.util.toast;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

public class ToastFactory {

    // -1 = not checked yet, 1 = notifications enabled, 0 = disabled
    private static int notificationsEnabled = -1;

    public static ToastDisplay create(@NonNull Context context, @NonNull String message, int duration) {
        if (canUseSystemToast(context)) {
            return SystemToast.create(context, message, duration);
        } else {
            String tag = notificationsEnabled + ":CustomToast";
            return CustomToast.create(context, message, duration);
        }
    }

    private static boolean canUseSystemToast(Context context) {
        // The check runs once per process and is cached, so a later change to notification
        // settings is not seen.
        if (notificationsEnabled == -1)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // On KITKAT and newer the cached value is 1 or 0 from areNotificationsEnabled.
                // Older versions get 0, so they always get CustomToast.
                notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
            } else
                notificationsEnabled = 0;
        return notificationsEnabled == 1;
    }
}
