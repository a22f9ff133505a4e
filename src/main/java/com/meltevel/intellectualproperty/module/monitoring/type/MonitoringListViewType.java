/*
 * Two ways the monitoring list can be laid out: grid or list.
 */
package com.meltevel.intellectualproperty.module.monitoring.type;

/**
 * 监控列表的显示方式；ordinal() 即列表项类型
 */
public enum MonitoringListViewType {

    GRID,

    LIST
}
