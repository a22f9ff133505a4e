// Stand-in for RongCloud RTC's local microphone stream (cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream): no microphone here;
// it keeps whether it is muted.
package cn.rongcloud.rtc.api.stream;

public class RCRTCMicOutputStream {

    private boolean muted;

    public void mute(boolean mute) {
        this.muted = mute;
    }
}
