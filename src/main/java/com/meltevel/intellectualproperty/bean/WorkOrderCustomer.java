/*
 * Describes the person reporting a work order, either picked from existing people or typed in by
 * hand; the input flag and peopleId together tell the two cases apart.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;

/**
 * 录单的报单人：input 为 true 时手工填写（peopleId 为 -1）
 */
public class WorkOrderCustomer implements Serializable {

    /**
     * Defaults to 0, not -1, when unset. The setters do not enforce the -1 convention in the class
     * note, so callers must set this and input together.
     */
    private int peopleId;
    private String name;
    private String mobile;
    private String address;
    private boolean input;

    public int getPeopleId() {
        return peopleId;
    }

    public void setPeopleId(int peopleId) {
        this.peopleId = peopleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isInput() {
        return input;
    }

    public void setInput(boolean input) {
        this.input = input;
    }
}
