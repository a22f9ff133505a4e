package com.meltevel.intellectualproperty.module.monitoring.type;

/**
 * The devices a camera page controls, one tab each; ordinal() is passed to the tab's fragment
 */
public enum MonitoringDeviceType {

    BRAKE,

    DOOR
}
