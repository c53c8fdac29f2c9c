package com.dratavan.xchat_android_library.record;

/**
 * How ExtAudioRecorder records: uncompressed 16-bit mono PCM in a WAV file, or AAC through the
 * platform MediaRecorder.
 */
public class AudioConfig {

    public static final int SAMPLE_RATE = 16000;

    private final boolean uncompressed;

    private AudioConfig(Builder builder) {
        uncompressed = builder.uncompressed;
    }

    public boolean isUncompressed() {
        return uncompressed;
    }

    public static class Builder {
        private boolean uncompressed;

        public Builder setUncompressed(boolean uncompressed) {
            this.uncompressed = uncompressed;
            return this;
        }

        public AudioConfig build() {
            return new AudioConfig(this);
        }
    }
}
