/*
 * Event object that carries a single Opt value describing what changed during automatic login.
 */
package com.meltevel.intellectualproperty.event;

/**
 * 初始化（自动登录）过程中的事件
 */
public class InitEvent {

    public enum Opt {
        /** 登录状态已变化，见 InitLoginCompatible.getState() */
        InitLoginStatusChange
    }

    private Opt type;

    public InitEvent(Opt type) {
        this.type = type;
    }

    public Opt getType() {
        return type;
    }
}
