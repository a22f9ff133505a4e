/*
 * Carries one open-door record: the door's BLE MAC, a mobile number, an open time and three int
 * codes. Each value is stored unchecked.
 */
package com.meltevel.door.bean;

/**
 * 开门记录（uploadOpenLog 上报的内容）
 */
public class OpenDoorInfo {

    private String bleMac;
    private String mobile;
    /**
     * openType and ioType have getters but no setters here, so in the shown code they keep their
     * default 0.
     */
    private int openType;
    private int ioType;
    private int openStatus;
    private long openTime;

    public String getBleMac() {
        return bleMac;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getOpenType() {
        return openType;
    }

    public int getIoType() {
        return ioType;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public long getOpenTime() {
        return openTime;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }
}
