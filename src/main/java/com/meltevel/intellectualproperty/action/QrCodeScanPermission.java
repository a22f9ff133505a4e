/*
 * Prepares a permission group for QR code scanning, with title, message and confirm text read
 * through Utils.getApp() and the given task set as callback.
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

public class QrCodeScanPermission extends PermissionGroup {
    public QrCodeScanPermission(StartupTask task) {
        Context context = Utils.getApp();
        setTitle(context.getString(R.string.request_permission));
        setMessage(context.getString(R.string.permission_qrcode_scan_info));
        setConfirmText(context.getString(R.string.permission_qrcode_scan_confirm));
        setCallback(task);
        // Camera alone is requested, and unlike CameraPermission there is no FileStorage module.
        List<PermissionModule> modules = new ArrayList<>();
        modules.add(PermissionModule.Camera);
        setModules(modules);
    }
}
