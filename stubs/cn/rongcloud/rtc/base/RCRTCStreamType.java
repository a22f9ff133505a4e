// Stand-in for RongCloud RTC's video stream sizes (cn.rongcloud.rtc.base.RCRTCStreamType).
package cn.rongcloud.rtc.base;

public enum RCRTCStreamType {
    NORMAL
}
