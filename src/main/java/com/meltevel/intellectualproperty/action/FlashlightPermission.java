/*
 * Builds a permission group for the flashlight prompt: title, message and confirm text are read
 * from resources through the application context, and the given task is kept as callback.
 */
package com.meltevel.intellectualproperty.action;

import android.content.Context;

import com.meltevel.community.common.permission.bean.PermissionModule;
import com.meltevel.community.common.permission.bean.PermissionGroup;
import com.meltevel.community.common.util.Utils;
import com.meltevel.community.core.task.StartupTask;
import com.meltevel.intellectualproperty.R;

import java.util.ArrayList;
import java.util.List;

public class FlashlightPermission extends PermissionGroup {
    public FlashlightPermission(StartupTask task) {
        Context context = Utils.getApp();
        setTitle(context.getString(R.string.request_permission));
        setMessage(context.getString(R.string.permission_flashlight_info));
        setConfirmText(context.getString(R.string.permission_flashlight_confirm));
        setCallback(task);
        // Camera is the sole module, matching the QR scan group, so both request the same single
        // module.
        List<PermissionModule> modules = new ArrayList<>();
        modules.add(PermissionModule.Camera);
        setModules(modules);
    }
}
