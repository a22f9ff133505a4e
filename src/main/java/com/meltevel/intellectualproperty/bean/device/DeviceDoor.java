/*
 * Holds one access-control door device. Two getters format its stored timestamps as text via
 * StringUtils.formatTime and return an empty string when a time is missing or not positive.
 */
package com.meltevel.intellectualproperty.bean.device;

import com.meltevel.intellectualproperty.utils.StringUtils;

import java.io.Serializable;

/**
 * 门禁设备（getDeviceList）：createTime、lastOnLineTime 为时间戳
 */
public class DeviceDoor implements Serializable {

    private int id;
    private String sn;
    private String dname;
    private String dcName;
    private String typeName;
    /**
     * A boxed Long, unlike lastOnLineTime, so it can be null when absent; getCreateTimeStr checks
     * for null before unboxing to avoid a NullPointerException.
     */
    private Long createTime;
    private boolean online;
    private long lastOnLineTime;

    public String getCreateTimeStr() {
        // Example: a createTime of null, 0 or -5 gives ""; any positive value is passed to
        // formatTime.
        return createTime != null && createTime > 0 ? StringUtils.formatTime(createTime) : "";
    }

    public String getLastOnlineTimeStr() {
        // A primitive long defaults to 0, so an unset last-online time also yields the empty
        // string.
        return lastOnLineTime > 0 ? StringUtils.formatTime(lastOnLineTime) : "";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getDcName() {
        return dcName;
    }

    public void setDcName(String dcName) {
        this.dcName = dcName;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public long getLastOnLineTime() {
        return lastOnLineTime;
    }

    public void setLastOnLineTime(long lastOnLineTime) {
        this.lastOnLineTime = lastOnLineTime;
    }
}
