/*
 * Switches the torch through CameraManager. Each call searches the camera list again for the first
 * camera that reports an available flash, then sets torch mode on it. A static flag records the
 * last state this class set successfully, and release relies on that flag to turn the torch off.
 */
package com.meltevel.community.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

/**
 * The camera flash as a torch, through the camera2 torch mode of the first camera with a flash.
 */
public final class FlashlightUtils {

    /**
     * Starts false and changes only after setTorchMode succeeds.
     */
    private static boolean on;

    private FlashlightUtils() {
    }

    public static boolean isAvailable() {
        // Torch mode needs Android 6.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && Utils.getApp().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
                && findFlashCamera() != null;
    }

    public static boolean isOn() {
        return on;
    }

    public static void setOn(boolean turnOn) {
        // When isAvailable is false, or no flash camera is found, the call does nothing and the on
        // flag keeps its value.
        String cameraId = isAvailable() ? findFlashCamera() : null;
        if (cameraId == null) {
            return;
        }
        try {
            getCameraManager().setTorchMode(cameraId, turnOn);
            on = turnOn;
        } catch (CameraAccessException e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Turns the torch off when leaving the screen.
     */
    public static void release() {
        if (on) {
            setOn(false);
        }
    }

    private static CameraManager getCameraManager() {
        return (CameraManager) Utils.getApp().getSystemService(Context.CAMERA_SERVICE);
    }

    private static String findFlashCamera() {
        CameraManager manager = getCameraManager();
        if (manager == null) {
            return null;
        }
        try {
            // Returns the first id in list order whose characteristics report a flash. A camera
            // access error ends the search and returns null.
            for (String id : manager.getCameraIdList()) {
                Boolean flash = manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                if (Boolean.TRUE.equals(flash)) {
                    return id;
                }
            }
        } catch (CameraAccessException e) {
            LogUtils.logException(e);
        }
        return null;
    }
}
