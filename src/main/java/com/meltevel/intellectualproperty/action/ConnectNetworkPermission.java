/*
 * Configures a permission group keyed to the connect-network strings, reading message and confirm
 * text through the application context and storing the given task as callback.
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

public class ConnectNetworkPermission extends PermissionGroup {
    public ConnectNetworkPermission(StartupTask task) {
        Context context = Utils.getApp();
        setTitle(context.getString(R.string.request_permission));
        setMessage(context.getString(R.string.permission_connect_network_info));
        setConfirmText(context.getString(R.string.permission_connect_network_confirm));
        setCallback(task);
        // Connecting to a network here lists GetLocation, OpenGPS and OpenBlueTooth, the same
        // three modules in the same order as the BLE search, block and door groups.
        List<PermissionModule> modules = new ArrayList<>();
        modules.add(PermissionModule.GetLocation);
        modules.add(PermissionModule.OpenGPS);
        modules.add(PermissionModule.OpenBlueTooth);
        setModules(modules);
    }
}
