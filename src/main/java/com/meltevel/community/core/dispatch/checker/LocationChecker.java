/*
 * Treats location as enabled only when the GPS provider is on, and answers a request by sending
 * the user to the system location settings screen.
 */
package com.meltevel.community.core.dispatch.checker;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.meltevel.community.core.dispatch.callback.PermissionCallback;

public class LocationChecker extends PermissionChecker {

    @Override
    public boolean isEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    @Override
    public void request(Context context, PermissionCallback callback) {
        // No result comes back from the settings screen here, so callback is not invoked.
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
