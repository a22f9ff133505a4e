package com.meltevel.community.common.permission.bean;

/**
 * One row of PermissionDialog: a module and whether it is granted.
 */
public class PermissionItem {

    private final PermissionModule module;
    private boolean granted;

    public PermissionItem(PermissionModule module) {
        this.module = module;
    }

    public PermissionModule getModule() {
        return module;
    }

    public boolean isGranted() {
        return granted;
    }

    public void setGranted(boolean granted) {
        this.granted = granted;
    }
}
