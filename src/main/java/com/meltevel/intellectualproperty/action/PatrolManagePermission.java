/*
 * Sets up a permission group for patrol management using the permission_patrol_manage strings and
 * the shared title; the passed task is registered through setCallback before the modules are set.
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

public class PatrolManagePermission extends PermissionGroup {
    public PatrolManagePermission(StartupTask task) {
        Context context = Utils.getApp();
        setTitle(context.getString(R.string.request_permission));
        setMessage(context.getString(R.string.permission_patrol_manage_info));
        setConfirmText(context.getString(R.string.permission_patrol_manage_confirm));
        setCallback(task);
        // Same three modules as patrol sign-in and BLE search: GetLocation first, then OpenGPS,
        // then OpenBlueTooth.
        List<PermissionModule> modules = new ArrayList<>();
        modules.add(PermissionModule.GetLocation);
        modules.add(PermissionModule.OpenGPS);
        modules.add(PermissionModule.OpenBlueTooth);
        setModules(modules);
    }
}
