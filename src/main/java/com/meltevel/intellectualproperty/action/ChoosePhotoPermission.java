/*
 * Prepares a permission group for choosing photos, taking its texts from the
 * permission_choose_photo strings and the shared request title, with the task as callback.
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

public class ChoosePhotoPermission extends PermissionGroup {
    public ChoosePhotoPermission(StartupTask task) {
        Context context = Utils.getApp();
        setTitle(context.getString(R.string.request_permission));
        setMessage(context.getString(R.string.permission_choose_photo_info));
        setConfirmText(context.getString(R.string.permission_choose_photo_confirm));
        setCallback(task);
        // Only FileStorage is requested, so a grant through this group does not cover the Camera
        // module that CameraPermission adds.
        List<PermissionModule> modules = new ArrayList<>();
        modules.add(PermissionModule.FileStorage);
        setModules(modules);
    }
}
