package com.meltevel.monitoring.ezui;

public class CameraInfo {

    private String deviceSerial;
    private String errorCode;

    // channelNo is accepted but not stored
    public CameraInfo(String deviceSerial, int channelNo) {
        this.deviceSerial = deviceSerial;
    }

    public String getDeviceSerial() {
        return deviceSerial;
    }

    /**
     * Why the play failed: the player's error code (UE...), looked up in ErrorMessages.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
