/*
 * Watches the device's physical rotation, snaps each reading to the nearest quarter turn, and acts
 * only when that quarter changes. It then unlocks an activity that was fixed to portrait or
 * landscape by switching it to sensor-driven orientation. isLandscape separately reports whether
 * the default display is currently wider than tall. As an OrientationEventListener, it receives
 * readings only after enable() is called.
 */
package com.meltevel.monitoring;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.WindowManager;

public class ScreenOrientationListener extends OrientationEventListener {
    private Activity activity;
    private WindowManager windowManager;
    /**
     * Starts at 0, so a first reading near upright is not treated as a change.
     */
    private int lastOrientation = 0;

    public ScreenOrientationListener(Activity context) {
        super(context);
        this.activity = context;
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Compares the display's current width and height. A square display counts as not landscape.
     */
    public boolean isLandscape() {
        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        return point.x > point.y;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        // The platform reports -1 when the device lies flat. Being below 45, it maps to 0 like
        // upright.
        int quantizedOrientation = quantizeOrientation(orientation);
        if (quantizedOrientation != lastOrientation) {
            this.lastOrientation = quantizedOrientation;
            int currentOrientation = activity.getRequestedOrientation();
            // Only a fixed portrait or landscape request is replaced. Any other requested
            // orientation is left as it is. After a forced landscape, for example, a physical turn
            // hands control back to the sensor.
            if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    || currentOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }
    }

    /**
     * Rounds to the nearest multiple of 90 with 45-degree borders. Examples: 44 gives 0, 100 gives
     * 90, 200 gives 180, 320 gives 0.
     */
    private int quantizeOrientation(int angle) {
        if (angle < 45 || angle >= 315) {
            return 0;
        } else if (angle >= 45 && angle < 135) {
            return 90;
        } else if (angle >= 135 && angle < 225) {
            return 180;
        } else if (angle >= 225 && angle < 315) {
            return 270;
        }
        return 0;
    }

}
