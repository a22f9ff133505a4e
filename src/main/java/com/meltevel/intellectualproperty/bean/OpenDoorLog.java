/*
 * Holds one door-opening record: the unit id and mobile, the app version and phone details, the
 * Bluetooth MAC and signal value, and the open result, device type, open type and time. Fields are
 * read and written only through plain getters and setters with no checks. Because the class
 * implements Serializable, instances can be passed through Java serialization.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;

public class OpenDoorLog implements Serializable {

    private long punitId;// OP	 Long	 用户编号
    private String mobile;// OP	 String	 手机号
    private String appVer;// OP	 String	 App版本
    private String phoneModel;// OP	 String	 手机型号
    private String phoneSysModel;// OP	 String	 手机系统型号
    /**
     * Starts as an empty string rather than null, so getBleMac returns "" until setBleMac runs.
     * The other String fields start as null and the numeric fields start at 0.
     */
    private String bleMac = "";// OP	 String	 蓝牙MAC地址
    /**
     * The signal value is a plain int with no range enforced, so negative readings are stored
     * unchanged.
     */
    private int bluePower;// OP	 Integer	 蓝牙信号值
    private int openStatus;// OP	 Integer	 开门结果
    private int deviceType;// OP	 Integer	 设备类型
    private int openType;// OP	 Integer	 开门类型
    private String phoneSysVer;// OP	 String	 手机系统版本
    private long openTime;// OP	 Long	 开门时间

    public String getAppVer() {
        return appVer;
    }

    public String getBleMac() {
        return bleMac;
    }

    public int getBluePower() {
        return bluePower;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getMobile() {
        return mobile;
    }

    public int getOpenStatus() {
        return openStatus;
    }

    public long getOpenTime() {
        return openTime;
    }

    public int getOpenType() {
        return openType;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getPhoneSysModel() {
        return phoneSysModel;
    }

    public String getPhoneSysVer() {
        return phoneSysVer;
    }

    public long getPunitId() {
        return punitId;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public void setBluePower(int bluePower) {
        this.bluePower = bluePower;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    public void setOpenTime(long openTime) {
        this.openTime = openTime;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setPhoneSysModel(String phoneSysModel) {
        this.phoneSysModel = phoneSysModel;
    }

    public void setPhoneSysVer(String phoneSysVer) {
        this.phoneSysVer = phoneSysVer;
    }

    public void setPunitId(long punitId) {
        this.punitId = punitId;
    }

    @Override
    public String toString() {
        // Builds one line of debug text with the fields in a fixed order. String fields are
        // wrapped in single quotes and numbers are written bare. A null String shows as 'null'
        // because string concatenation turns null into that word.
        return "OpenDoorLog{" +
                "punitId=" + punitId +
                ", mobile='" + mobile + '\'' +
                ", appVer='" + appVer + '\'' +
                ", phoneModel='" + phoneModel + '\'' +
                ", phoneSysModel='" + phoneSysModel + '\'' +
                ", bleMac='" + bleMac + '\'' +
                ", bluePower=" + bluePower +
                ", openStatus=" + openStatus +
                ", deviceType=" + deviceType +
                ", openType=" + openType +
                ", openTime=" + openTime +
                '}';
    }
}
