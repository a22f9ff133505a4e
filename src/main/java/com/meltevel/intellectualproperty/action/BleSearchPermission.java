/*
 * Fills an inherited permission group for BLE device search: title, message and confirm text come
 * from app string resources, the passed task becomes the callback, and three modules are set.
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

public class BleSearchPermission extends PermissionGroup {
    public BleSearchPermission(StartupTask task) {
        Context context = Utils.getApp();
        setTitle(context.getString(R.string.request_permission));
        setMessage(context.getString(R.string.permission_ble_device_search_info));
        setConfirmText(context.getString(R.string.permission_ble_device_search_confirm));
        setCallback(task);
        // Each instance gets a fresh list holding GetLocation, OpenGPS and OpenBlueTooth in that
        // order, and the texts above are resolved once, at construction.
        List<PermissionModule> modules = new ArrayList<>();
        modules.add(PermissionModule.GetLocation);
        modules.add(PermissionModule.OpenGPS);
        modules.add(PermissionModule.OpenBlueTooth);
        setModules(modules);
    }
}
