// Stand-in for RongCloud RTC's local camera stream (cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream): no camera here,
// so nothing is captured; it keeps its settings.
package cn.rongcloud.rtc.api.stream;

public class RCRTCCameraOutputStream {

    private RCRTCVideoStreamConfig config;

    public void setVideoConfig(RCRTCVideoStreamConfig config) {
        this.config = config;
    }

    /** Capture never runs here, so there is nothing to stop. */
    public void stopCamera() {
    }
}
