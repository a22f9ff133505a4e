/*
 * Hosts the system permission prompt: onCreate asks for the permissions in the intent extra, and
 * onRequestPermissionsResult sorts each refusal into denied-forever or denied, then clears
 * PermissionRequest.pending, finishes and reports to the request that was pending.
 */
package com.meltevel.community.common.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Invisible host of the system permission prompt for PermissionRequest: asks, reports, finishes.
 */
public class PermissionRequestActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // Asks only on first creation, not when recreated from saved state; without the extra
        // nothing is asked.
        if (savedInstanceState == null && permissions != null) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> deniedForever = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching entry in grantResults counts as refused.
            if (grantResults.length > i && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            // Without a rationale to show, the system will not ask again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                deniedForever.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        PermissionRequest request = PermissionRequest.pending;
        // Pending is cleared before the report, so a listener that starts a new request from
        // onResult keeps its own pending entry.
        PermissionRequest.pending = null;
        finish();
        if (request != null) {
            request.onResult(deniedForever, denied);
        }
    }
}
