package com.taobao.taopai.media.ff.lavfi;

/** Stand-in for the FFmpeg engine's audio source filter (abuffer): the rate, sample format, channel layout and count of the audio fed in. */
public class AudioBufferSource extends NodeCreateInfo {
    public int sampleRate;
    public int isampleFormat;
    public long ichannelLayout;
    public int channelCount;

    public AudioBufferSource() {
        super("abuffer");
    }

    @Override
    public Object[] getArguments() {
        return new Object[]{
                "sample_rate", sampleRate,
                "sample_fmt", isampleFormat,
                "channel_layout", ichannelLayout,
                "channels", channelCount,
        };
    }
}
