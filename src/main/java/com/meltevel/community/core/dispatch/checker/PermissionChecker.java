/*
 * Common contract for checks that report whether a capability is on and can ask to turn it on.
 */
package com.meltevel.community.core.dispatch.checker;

import android.content.Context;

import com.meltevel.community.core.dispatch.callback.PermissionCallback;

public abstract class PermissionChecker {

    public abstract void request(Context context, PermissionCallback callback);

    public abstract boolean isEnabled(Context context);
}
