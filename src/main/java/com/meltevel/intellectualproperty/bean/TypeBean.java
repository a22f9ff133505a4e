/*
 * Stores all four fields as raw text with no parsing, so time is never turned into a date here and
 * any ordering or formatting of it is left to callers.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;

/**
 * 蓝牙巡更地图上的设备：dpId 为点 id，time 为最近一次时间
 */
public class TypeBean implements Serializable {

    private String type;
    /**
     * Stored as a String, so comparing two values compares text, not instants.
     */
    private String time;
    private String name;
    private String dpId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDpId() {
        return dpId;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }
}
