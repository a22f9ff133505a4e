/*
 * Answers whether the app holds a set of runtime permissions and supplies the list a call needs.
 * Below Android 6.0 every permission counts as granted, since permissions are granted at install
 * there.
 */
package com.meltevel.call.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.AppOpsManagerCompat;

public class PermissionUtil {

    public static boolean permissionsGranted = false;

    public static boolean hasPermissions(Context context, @NonNull String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        boolean allGranted = true;
        // A null or empty array leaves allGranted true; otherwise the loop stops at the first
        // permission not granted.
        if (permissions != null && permissions.length != 0) {
            int count = permissions.length;

            for (int index = 0; index < count; ++index) {
                String permission = permissions[index];
                if (!isPermissionGranted(context, permission)) {
                    allGranted = false;
                    break;
                }
            }
        }

        return allGranted;
    }

    public static String[] getRequiredPermissions() {
        // Returns a new array on every call, so callers may change it freely.
        return new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.INTERNET, Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};
    }

    private static boolean isPermissionGranted(Context context, String permission) {
        // A permission with no matching app-op is counted as granted without checking it; the rest
        // go through checkCallingOrSelfPermission, which during a binder call also checks the
        // calling process.
        String op = AppOpsManagerCompat.permissionToOp(permission);
        if (null == op) {
            return true;
        } else {
            return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }
    }
}
