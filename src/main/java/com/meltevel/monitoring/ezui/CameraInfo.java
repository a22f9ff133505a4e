package com.meltevel.monitoring.ezui;

public class CameraInfo {

    private String deviceSerial;

    // channelNo is accepted but not stored
    public CameraInfo(String deviceSerial, int channelNo) {
        this.deviceSerial = deviceSerial;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }
}
