/*
 * Serializable data holder for one door entry: eleven private fields, each with a plain getter and
 * setter that store any value, null included, without checks. Ten fields are Strings and one is an
 * int.
 */
package com.meltevel.door.bean;

import java.io.Serializable;

/**
 * 可开的门禁（服务端 getDoorChannel 返回，字段名与服务端一致）
 */
public class GuardMac implements Serializable {

    private String sn;
    private String dcName;
    private String yzxUserId;
    private String dtype;
    private String dcn;
    private String dname;
    private String buName;
    /**
     * The only int field: it reads 0 until set, while every String field reads null until set.
     */
    private int hobotType;
    private String deviceId;
    private String deviceName;
    private String mun;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDcName() {
        return dcName;
    }

    public void setDcName(String dcName) {
        this.dcName = dcName;
    }

    public String getYzxUserId() {
        return yzxUserId;
    }

    public void setYzxUserId(String yzxUserId) {
        this.yzxUserId = yzxUserId;
    }

    public String getDtype() {
        return dtype;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    public String getDcn() {
        return dcn;
    }

    public void setDcn(String dcn) {
        this.dcn = dcn;
    }

    public String getDname() {
        return dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getBuName() {
        return buName;
    }

    public void setBuName(String buName) {
        this.buName = buName;
    }

    /**
     * Returns 0 when the value was never set, so an unset value cannot be told apart from a real
     * 0.
     */
    public int getHobotType() {
        return hobotType;
    }

    public void setHobotType(int hobotType) {
        this.hobotType = hobotType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getMun() {
        return mun;
    }

    public void setMun(String mun) {
        this.mun = mun;
    }
}
