/*
 * Sets up a permission group for camera use: resource-backed title, message and confirm text, the
 * given task as callback, and a module list of FileStorage then Camera.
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

public class CameraPermission extends PermissionGroup {
    public CameraPermission(StartupTask task) {
        Context context = Utils.getApp();
        setTitle(context.getString(R.string.request_permission));
        setMessage(context.getString(R.string.permission_camera_info));
        setConfirmText(context.getString(R.string.permission_camera_confirm));
        setCallback(task);
        // Two modules here, while the flashlight and QR scan groups list only Camera.
        List<PermissionModule> modules = new ArrayList<>();
        modules.add(PermissionModule.FileStorage);
        modules.add(PermissionModule.Camera);
        setModules(modules);
    }
}
