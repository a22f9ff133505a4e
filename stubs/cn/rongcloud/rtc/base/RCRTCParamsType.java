// Stand-in for RongCloud RTC's video parameter types (cn.rongcloud.rtc.base.RCRTCParamsType).
package cn.rongcloud.rtc.base;

public class RCRTCParamsType {

    public enum RCRTCVideoResolution {
        RESOLUTION_480_640
    }

    public enum RCRTCVideoFps {
        Fps_15
    }
}
