// Stand-in for RongCloud push (io.rong.push.pushconfig.PushConfig): which push channels are on.
package io.rong.push.pushconfig;

/**
 * Only the FCM switch exists here; RongCloud's builder also enables other vendor push channels.
 */
public class PushConfig {
    private final boolean fcmEnabled;

    private PushConfig(Builder builder) {
        this.fcmEnabled = builder.fcm;
    }

    public boolean isFCMEnabled() {
        return fcmEnabled;
    }

    public static class Builder {
        private boolean fcm;

        public Builder enableFCM(boolean enable) {
            this.fcm = enable;
            return this;
        }

        public PushConfig build() {
            return new PushConfig(this);
        }
    }
}
