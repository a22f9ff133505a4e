/*
 * Fills a permission group for door opening, drawing message and confirm text from the
 * permission_open_door resources under the shared request_permission title and storing the task as
 * callback.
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

public class OpenDoorPermission extends PermissionGroup {
    public OpenDoorPermission(StartupTask task) {
        Context context = Utils.getApp();
        setTitle(context.getString(R.string.request_permission));
        setMessage(context.getString(R.string.permission_open_door_info));
        setConfirmText(context.getString(R.string.permission_open_door_confirm));
        setCallback(task);
        // A new list is built for each instance and handed to setModules, holding GetLocation,
        // OpenGPS and OpenBlueTooth in that order.
        List<PermissionModule> modules = new ArrayList<>();
        modules.add(PermissionModule.GetLocation);
        modules.add(PermissionModule.OpenGPS);
        modules.add(PermissionModule.OpenBlueTooth);
        setModules(modules);
    }
}
