/*
 * Holds one smart meter with its latest reading and a numeric state. It turns that state into a
 * label and an unregistered test, and formats the reading time via StringUtils.formatTime.
 */
package com.meltevel.intellectualproperty.bean.device;

import com.meltevel.intellectualproperty.utils.StringUtils;

import java.io.Serializable;

/**
 * 智能水电表：state 0 未注册，1 在线，2 离线；photoDate 为最近读数时间
 */
public class DeviceMeter implements Serializable {

    private int id;
    private String sn;
    private String alias;
    private int brId;
    private String brName;
    private long photoDate;
    /**
     * The reading is kept as a String, so it is shown as received with no numeric parsing.
     */
    private String photoNum;
    private int state;

    public boolean unregistered() {
        // True only for state 0, which is also the default for an unset field, so a newly built
        // meter counts as unregistered.
        return state == 0;
    }

    public String getStateStr() {
        // Unknown codes such as 3 or -1 fall through to default and yield an empty label rather
        // than an error.
        switch (state) {
            case 0:
                return "未注册";
            case 1:
                return "在线";
            case 2:
                return "离线";
            default:
                return "";
        }
    }

    public String getPhotoDateStr() {
        // A missing reading time (0 or less) shows as an empty string.
        return photoDate > 0 ? StringUtils.formatTime(photoDate) : "";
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

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getBrId() {
        return brId;
    }

    public void setBrId(int brId) {
        this.brId = brId;
    }

    public String getBrName() {
        return brName;
    }

    public void setBrName(String brName) {
        this.brName = brName;
    }

    public long getPhotoDate() {
        return photoDate;
    }

    public void setPhotoDate(long photoDate) {
        this.photoDate = photoDate;
    }

    public String getPhotoNum() {
        return photoNum;
    }

    public void setPhotoNum(String photoNum) {
        this.photoNum = photoNum;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
