/*
 * Configures a permission group for patrol sign-in: its three display texts come from string
 * resources at construction time, and the supplied task becomes the group's callback.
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

public class PatrolSignPermission extends PermissionGroup {
    public PatrolSignPermission(StartupTask task) {
        Context context = Utils.getApp();
        setTitle(context.getString(R.string.request_permission));
        setMessage(context.getString(R.string.permission_patrol_sign_info));
        setConfirmText(context.getString(R.string.permission_patrol_sign_confirm));
        setCallback(task);
        // GetLocation, OpenGPS and OpenBlueTooth are added in order, and only the
        // permission_patrol_sign message and confirm texts set this group apart from
        // PatrolManagePermission.
        List<PermissionModule> modules = new ArrayList<>();
        modules.add(PermissionModule.GetLocation);
        modules.add(PermissionModule.OpenGPS);
        modules.add(PermissionModule.OpenBlueTooth);
        setModules(modules);
    }
}
