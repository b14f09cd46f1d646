package com.taobao.taopai.media;

import java.nio.ByteBuffer;

/**
 * Stand-in for the FFmpeg engine's filter graph: it reads how many sources (abuffer) and sinks
 * (abuffersink) a filter description has; with no FFmpeg present, audio written in is refused and
 * every sink is at its end.
 */
public class FFFilterGraph {
    /** FFmpeg's AVERROR(ENOSYS). */
    private static final int ERROR_NOT_AVAILABLE = -38;
    /** FFmpeg's AVERROR_EOF. */
    private static final int END_OF_STREAM = -541478725;

    private int sourceCount;
    private int sinkCount;

    public int parse(String spec) {
        sourceCount = 0;
        sinkCount = 0;
        if (spec == null) {
            return 0;
        }
        for (String node : spec.split(",")) {
            String name = node.replaceAll("^(\\[[^\\]]*\\])*", "");
            int end = name.indexOf('=');
            name = (end < 0 ? name : name.substring(0, end)).split("@")[0].trim();
            if ("abuffer".equals(name)) {
                sourceCount++;
            } else if ("abuffersink".equals(name)) {
                sinkCount++;
            }
        }
        return 0;
    }

    public void setAudioBufferSink(int index, int[] sampleRates, int[] sampleFormats, long[] channelLayouts,
            int[] channelCounts) {
    }

    public void setBufferSinkFrameSize(int index, int frameSize) {
    }

    public int configure() {
        return 0;
    }

    public int getBufferSourceCount() {
        return sourceCount;
    }

    public int getBufferSinkCount() {
        return sinkCount;
    }

    public int getBufferSourceRequestCount(int index) {
        return 0;
    }

    public int writeAudio(int index, ByteBuffer frame, long pts) {
        return ERROR_NOT_AVAILABLE;
    }

    public int writeEndOfStream(int index) {
        return 0;
    }

    public int readAudio(int index, ByteBuffer out) {
        return END_OF_STREAM;
    }
}
