package com.meltevel.community.common.util;

import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Asks for runtime permissions. Only the ones not yet granted are asked, through
 * PermissionRequestActivity; one request runs at a time.
 */
public final class PermissionRequest {

    /** The request waiting for PermissionRequestActivity's result. */
    static PermissionRequest pending;

    private final String[] permissions;
    private PermissionRequestListener listener;

    private PermissionRequest(String... permissions) {
        this.permissions = permissions;
    }

    public static PermissionRequest permission(String... permissions) {
        return new PermissionRequest(permissions);
    }

    /**
     * True when every permission is granted (and for none).
     */
    public static boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public PermissionRequest callback(PermissionRequestListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Reports onGranted at once when nothing is missing; otherwise opens the system prompt for the
     * missing ones and reports when it closes.
     */
    public void request() {
        List<String> missing = getMissing();
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onGranted(Arrays.asList(permissions));
            }
            return;
        }
        pending = this;
        Intent intent = new Intent(Utils.getApp(), PermissionRequestActivity.class);
        intent.putExtra(PermissionRequestActivity.EXTRA_PERMISSIONS, missing.toArray(new String[0]));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Utils.getApp().startActivity(intent);
    }

    List<String> getMissing() {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /**
     * Called by PermissionRequestActivity with the refusals of the prompt.
     */
    void onResult(List<String> deniedForever, List<String> denied) {
        if (listener == null) {
            return;
        }
        if (deniedForever.isEmpty() && denied.isEmpty()) {
            listener.onGranted(Arrays.asList(permissions));
        } else {
            listener.onDenied(deniedForever, denied);
        }
    }

    public interface PermissionRequestListener {
        /**
         * All the requested permissions are granted.
         */
        void onGranted(List<String> permissions);

        /**
         * deniedForever: refused with "don't ask again"; denied: refused this time.
         */
        void onDenied(List<String> deniedForever, List<String> denied);
    }
}
