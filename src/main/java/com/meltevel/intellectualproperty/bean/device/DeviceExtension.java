/*
 * Holds one indoor extension device with burId, burName, a sort value and a creation timestamp.
 * getCreateDateStr formats that timestamp via StringUtils.formatTime.
 */
package com.meltevel.intellectualproperty.bean.device;

import com.meltevel.intellectualproperty.utils.StringUtils;

import java.io.Serializable;

/**
 * 室内分机：sort 为 1 时优先呼叫
 */
public class DeviceExtension implements Serializable {

    private int indoorId;
    private String name;
    private String sn;
    private String model;
    private String burId;
    private String burName;
    /**
     * The class note gives a meaning only to the value 1. Other values, including the default 0,
     * get no special handling here.
     */
    private int sort;
    private long createDate;

    public String getCreateDateStr() {
        // A zero or negative value, including an unset field, gives the empty string instead of a
        // formatted date.
        return createDate > 0 ? StringUtils.formatTime(createDate) : "";
    }

    public int getIndoorId() {
        return indoorId;
    }

    public void setIndoorId(int indoorId) {
        this.indoorId = indoorId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getBurId() {
        return burId;
    }

    public void setBurId(String burId) {
        this.burId = burId;
    }

    public String getBurName() {
        return burName;
    }

    public void setBurName(String burName) {
        this.burName = burName;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
