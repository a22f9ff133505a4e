/*
 * Plain data holder for one intercom call, filled through setters and read back through getters.
 * TenetRTCMessage fills the door-station fields from a text message's call JSON, and CallActivity
 * and RongCallHelper read the names for the screen and the notification.
 */
package com.meltevel.call.rtc2.bean;

/**
 * One call: who calls (remote user, the door station's unit and community), the RTC room to join
 * and this side's user in it. Copied through Gson by RtcCallManager, so plain fields only.
 */
public class CallInfo {

    private String remoteUserId;
    private String localUserId;
    private String roomId;
    private String punitId;
    /**
     * TenetRTCMessage takes punitName from the JSON key xiaoQuName and unitName from cname.
     * CallActivity shows unitName as the title only when it is non-empty, and shows punitName as
     * the subtitle.
     */
    private String punitName;
    private String unitName;
    /**
     * Boxed Integer so that a key missing from the call JSON stays null. TenetRTCMessage reads
     * channelId from "channelId" and deviceType from "is_call_control".
     */
    private Integer channelId;
    private Integer deviceType;

    public String getRemoteUserId() {
        return remoteUserId;
    }

    public void setRemoteUserId(String remoteUserId) {
        this.remoteUserId = remoteUserId;
    }

    public String getLocalUserId() {
        return localUserId;
    }

    public void setLocalUserId(String localUserId) {
        this.localUserId = localUserId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getPunitId() {
        return punitId;
    }

    public void setPunitId(String punitId) {
        this.punitId = punitId;
    }

    public String getPunitName() {
        return punitName;
    }

    public void setPunitName(String punitName) {
        this.punitName = punitName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public Integer getChannelId() {
        return channelId;
    }

    public void setChannelId(Integer channelId) {
        this.channelId = channelId;
    }

    public Integer getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(Integer deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public String toString() {
        // Prints every field, with null ones shown as null; RongCallHelper logs this text when a
        // call is not taken.
        return "CallInfo{remoteUserId='" + remoteUserId + "', localUserId='" + localUserId + "', roomId='" + roomId
                + "', punitId='" + punitId + "', punitName='" + punitName + "', unitName='" + unitName
                + "', channelId=" + channelId + ", deviceType=" + deviceType + "}";
    }
}
