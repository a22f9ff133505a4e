/*
 * Holds one device authorization record: its id, serial number, numeric type with its display
 * text, the user name and a creation time, plus a display form of that time.
 */
package com.meltevel.intellectualproperty.bean.deviceAuth;

import com.meltevel.intellectualproperty.utils.StringUtils;

import java.io.Serializable;

/**
 * 设备授权记录
 */
public class DeviceAuth implements Serializable {

    private int id;
    private String sn;
    private int type;
    private String typeText;
    private String userName;
    /**
     * Only a positive createDate counts as set. A value of 0, which is also the default, or any
     * negative value is treated as no time.
     */
    private long createDate;

    /**
     * Only a positive createDate is passed to StringUtils.formatTime. Anything else gives an empty
     * string, so a record without a time shows blank.
     */
    public String getCreateDateStr() {
        return createDate > 0 ? StringUtils.formatTime(createDate) : "";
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeText() {
        return typeText;
    }

    public void setTypeText(String typeText) {
        this.typeText = typeText;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
