/*
 * Builds a permission group for voice recording, reading its texts from the
 * permission_voice_record resources and the shared title, and keeping the given task as callback.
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

public class VoiceRecordPermission extends PermissionGroup {
    public VoiceRecordPermission(StartupTask task) {
        Context context = Utils.getApp();
        setTitle(context.getString(R.string.request_permission));
        setMessage(context.getString(R.string.permission_voice_record_info));
        setConfirmText(context.getString(R.string.permission_voice_record_confirm));
        setCallback(task);
        // RecordAudio is the only module, and none of the other groups here lists it.
        List<PermissionModule> modules = new ArrayList<>();
        modules.add(PermissionModule.RecordAudio);
        setModules(modules);
    }
}
