/*
 * Checks and requests a fixed set of runtime permissions through PermissionRequest, and turns its
 * listener results into PermissionCallback calls.
 */
package com.meltevel.community.core.dispatch.checker;

import android.annotation.SuppressLint;
import android.content.Context;

import com.meltevel.community.common.util.PermissionRequest;
import com.meltevel.community.core.dispatch.callback.PermissionCallback;

import java.util.List;

public class RuntimePermissionChecker extends PermissionChecker {

    private String[] permissions;

    public RuntimePermissionChecker(String[] permissions) {
        this.permissions = permissions;
    }

    @Override
    public boolean isEnabled(Context context) {
        // The context argument is ignored; the grant state comes from PermissionRequest alone.
        return PermissionRequest.isGranted(permissions);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void request(Context context, final PermissionCallback callback) {
        PermissionRequest request = PermissionRequest.permission(permissions);
        request.callback(new PermissionRequest.PermissionRequestListener() {
            @Override
            public void onGranted(List<String> permissions) {
                callback.granted(permissions);
            }

            @Override
            public void onDenied(List<String> deniedForeverPermissions, List<String> deniedPermissions) {
                // Permanent denials take priority. With deniedForever [CAMERA] and denied
                // [LOCATION], only deniedForever([CAMERA]) is called and the plainly denied list
                // is dropped.
                if(null != deniedForeverPermissions && deniedForeverPermissions.size() > 0)
                    callback.deniedForever(deniedForeverPermissions);
                else
                    callback.denied(deniedPermissions);
            }
        });
        // The listener is attached before request() starts, so results reach the callback.
        request.request();
    }
}
