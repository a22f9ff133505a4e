// Stand-in for RongCloud RTC's error codes (cn.rongcloud.rtc.base.RTCErrorCode).
package cn.rongcloud.rtc.base;

public enum RTCErrorCode {
    UnknownError
}
