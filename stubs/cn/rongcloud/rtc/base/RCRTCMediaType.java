// Stand-in for RongCloud RTC's stream media types (cn.rongcloud.rtc.base.RCRTCMediaType).
package cn.rongcloud.rtc.base;

public enum RCRTCMediaType {
    AUDIO,
    VIDEO
}
