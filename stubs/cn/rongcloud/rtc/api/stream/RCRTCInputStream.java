// Stand-in for a remote user's media stream in RongCloud RTC (cn.rongcloud.rtc.api.stream.RCRTCInputStream).
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCMediaType;

public class RCRTCInputStream {

    private final RCRTCMediaType mediaType;

    public RCRTCInputStream(RCRTCMediaType mediaType) {
        this.mediaType = mediaType;
    }

    public RCRTCMediaType getMediaType() {
        return mediaType;
    }
}
