/*
 * Configures a permission group keyed to the permission_block strings under the shared
 * request_permission title, with the given task as callback and the same three modules as the BLE
 * search group.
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

public class BlockPermission extends PermissionGroup {
    public BlockPermission(StartupTask task) {
        // Resources resolve through the application context, so the three texts are fixed when
        // this constructor runs and do not follow later configuration changes.
        Context context = Utils.getApp();
        setTitle(context.getString(R.string.request_permission));
        setMessage(context.getString(R.string.permission_block_info));
        setConfirmText(context.getString(R.string.permission_block_confirm));
        setCallback(task);
        List<PermissionModule> modules = new ArrayList<>();
        modules.add(PermissionModule.GetLocation);
        modules.add(PermissionModule.OpenGPS);
        modules.add(PermissionModule.OpenBlueTooth);
        setModules(modules);
    }
}
