// Stand-in for RongCloud RTC's engine settings (cn.rongcloud.rtc.api.RCRTCConfig).
package cn.rongcloud.rtc.api;

public class RCRTCConfig {

    private final boolean hardwareDecoder;
    private final boolean hardwareEncoder;

    /**
     * The flags are only stored, and the stub engine never reads its config; in the SDK these
     * flags switch hardware video coding.
     */
    RCRTCConfig(Builder builder) {
        this.hardwareDecoder = builder.hardwareDecoder;
        this.hardwareEncoder = builder.hardwareEncoder;
    }

    public static class Builder {
        private boolean hardwareDecoder;
        private boolean hardwareEncoder;

        public static Builder create() {
            return new Builder();
        }

        public Builder enableHardwareDecoder(boolean enable) {
            this.hardwareDecoder = enable;
            return this;
        }

        public Builder enableHardwareEncoder(boolean enable) {
            this.hardwareEncoder = enable;
            return this;
        }

        public RCRTCConfig build() {
            return new RCRTCConfig(this);
        }
    }
}
