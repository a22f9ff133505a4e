/*
 * Receives a permission request's outcome as granted, denied or permanently denied permission
 * lists.
 */
package com.meltevel.community.core.dispatch.callback;

import java.util.List;

public interface PermissionCallback {

    void granted(List<String> grantedPermissions);

    void denied(List<String> deniedPermissions);

    void deniedForever(List<String> dfPermissions);
}
