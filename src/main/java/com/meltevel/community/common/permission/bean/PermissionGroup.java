package com.meltevel.community.common.permission.bean;

import com.meltevel.community.core.task.StartupTask;

import java.util.ArrayList;
import java.util.List;

/**
 * What PermissionDialog shows for one job: its texts, the modules it needs and the task run once
 * they are granted. Subclasses in the action package fill it in.
 */
public class PermissionGroup {

    private String title;
    private String message;
    private String confirmText;
    /** Confirm text once every module is granted; null keeps confirmText. */
    protected String grantedConfirmText;
    /** When true, confirm stays disabled until every module is granted. */
    protected boolean requireAllGranted;
    private StartupTask callback;
    private List<PermissionModule> modules = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public String getGrantedConfirmText() {
        return grantedConfirmText;
    }

    public boolean isRequireAllGranted() {
        return requireAllGranted;
    }

    public StartupTask getCallback() {
        return callback;
    }

    public void setCallback(StartupTask callback) {
        this.callback = callback;
    }

    public List<PermissionModule> getModules() {
        return modules;
    }

    public void setModules(List<PermissionModule> modules) {
        this.modules = modules;
    }
}
