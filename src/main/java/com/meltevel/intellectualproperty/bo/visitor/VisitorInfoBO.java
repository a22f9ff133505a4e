/*
 * Carries the visitor details entered during registration from the edit screen back to the
 * registration page; it is Serializable so it can be passed that way.
 */
package com.meltevel.intellectualproperty.bo.visitor;

import java.io.Serializable;

/**
 * 登记访客时填写的访客信息（VisitorEditInfoActivity 返回给登记页）
 */
public class VisitorInfoBO implements Serializable {

    private String name;
    private String mobile;
    private String carPlate;
    /**
     * Left at 0 when no type was chosen.
     */
    private int visitorTypeId;
    /**
     * Defaults to false if never set.
     */
    private boolean outConfirm;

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

    public String getCarPlate() {
        return carPlate;
    }

    public void setCarPlate(String carPlate) {
        this.carPlate = carPlate;
    }

    public int getVisitorTypeId() {
        return visitorTypeId;
    }

    public void setVisitorTypeId(int visitorTypeId) {
        this.visitorTypeId = visitorTypeId;
    }

    public boolean isOutConfirm() {
        return outConfirm;
    }

    public void setOutConfirm(boolean outConfirm) {
        this.outConfirm = outConfirm;
    }
}
