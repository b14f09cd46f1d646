package com.taobao.taopai.media;

/** Stand-in for the video engine's audio capture session; holds the settings a session is created with. */
public class AudioCaptureSession {
    /** The AudioRecord settings of a session; two with the same settings are equal. */
    public static class CreateInfo {
        public final int source;
        public final int sampleRate;
        public final int channelConfig;
        public final int format;

        public CreateInfo(int source, int sampleRate, int channelConfig, int format) {
            this.source = source;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConfig;
            this.format = format;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CreateInfo)) {
                return false;
            }
            CreateInfo that = (CreateInfo) o;
            return source == that.source && sampleRate == that.sampleRate
                    && channelConfig == that.channelConfig && format == that.format;
        }

        @Override
        public int hashCode() {
            return ((source * 31 + sampleRate) * 31 + channelConfig) * 31 + format;
        }
    }
}
