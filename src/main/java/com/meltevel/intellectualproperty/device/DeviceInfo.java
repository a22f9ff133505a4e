/*
 * Plain holder of client device details: app version, brand, device type, channel and OS version.
 * create fills four of them from the platform and utility helpers, while channel stays null unless
 * setChannel is called afterwards.
 */
package com.meltevel.intellectualproperty.device;

import android.os.Build;

import com.meltevel.community.common.util.DeviceUtils;
import com.meltevel.community.common.util.VersionUtil;

/**
 * 设备信息
 */
public class DeviceInfo {

    // 版本号
    private String appVersion;

    // 设备品牌
    private String brand;

    // 设备类型
    private int deviceType;

    // 设备渠道
    private String channel;

    // 设备系统版本
    private String osVersion;

    /**
     * Reads the values fresh on each call, so every returned object is a new snapshot, and
     * Build.BRAND comes straight from the Android platform.
     */
    public static DeviceInfo create(){
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setAppVersion(VersionUtil.getVersionName());
        deviceInfo.setBrand(Build.BRAND);
        deviceInfo.setOsVersion(DeviceUtils.getOsVersion());
        deviceInfo.setDeviceType(DeviceUtils.getDeviceType());
        return deviceInfo;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBrand() {
        return brand;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public String getChannel() {
        return channel;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * This setter is the only way channel gets a value, because create never sets it.
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }
}
