/*
 * Holds one parking-lot device with its sn, name, model, a linked channel id and name, and a
 * creation timestamp. getCreateDateStr formats that timestamp via StringUtils.formatTime.
 */
package com.meltevel.intellectualproperty.bean.device;

import com.meltevel.intellectualproperty.utils.StringUtils;

import java.io.Serializable;

/**
 * 车场设备
 */
public class DeviceParking implements Serializable {

    private int id;
    private String sn;
    private String name;
    private String model;
    /**
     * channelId is an int and channelName a separate string. Nothing here keeps the two
     * consistent, so update them together.
     */
    private int channelId;
    private String channelName;
    private long createDate;

    public String getCreateDateStr() {
        // The createDate > 0 guard means an unset or zero timestamp returns "" instead of being
        // passed to formatTime.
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
