// Stand-in for RongCloud RTC's video stream settings (cn.rongcloud.rtc.api.stream.RCRTCVideoStreamConfig).
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.base.RCRTCParamsType;

public class RCRTCVideoStreamConfig {

    private final RCRTCParamsType.RCRTCVideoResolution resolution;
    private final RCRTCParamsType.RCRTCVideoFps fps;
    private final int minRate;
    private final int maxRate;

    /**
     * The settings are only kept: the stub camera stream captures nothing, so they shape no video,
     * unlike the SDK, where they set what is captured and sent.
     */
    RCRTCVideoStreamConfig(Builder builder) {
        this.resolution = builder.resolution;
        this.fps = builder.fps;
        this.minRate = builder.minRate;
        this.maxRate = builder.maxRate;
    }

    public static class Builder {
        private RCRTCParamsType.RCRTCVideoResolution resolution = RCRTCParamsType.RCRTCVideoResolution.RESOLUTION_480_640;
        private RCRTCParamsType.RCRTCVideoFps fps = RCRTCParamsType.RCRTCVideoFps.Fps_15;
        private int minRate;
        private int maxRate;

        public static Builder create() {
            return new Builder();
        }

        public Builder setVideoResolution(RCRTCParamsType.RCRTCVideoResolution resolution) {
            this.resolution = resolution;
            return this;
        }

        public Builder setVideoFps(RCRTCParamsType.RCRTCVideoFps fps) {
            this.fps = fps;
            return this;
        }

        public Builder setMinRate(int minRate) {
            this.minRate = minRate;
            return this;
        }

        public Builder setMaxRate(int maxRate) {
            this.maxRate = maxRate;
            return this;
        }

        public RCRTCVideoStreamConfig build() {
            return new RCRTCVideoStreamConfig(this);
        }
    }
}
