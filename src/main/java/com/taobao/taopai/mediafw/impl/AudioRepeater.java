/*
 * Maps a looping audio source onto output time: baseTimeUs starts at -startTimeUs and grows by
 * each pass's length at end of stream, until output time reaches durationUs.
 */
package com.taobao.taopai.mediafw.impl;

public class AudioRepeater implements SeekingTimeEditor {
    private final long inPointUs;
    private final long outPointUs;
    private long baseTimeUs;

    public AudioRepeater(long startTimeUs, long durationUs) {
        this.inPointUs = -startTimeUs;
        this.outPointUs = durationUs;
        this.baseTimeUs = this.inPointUs;
    }

    @Override
    public long getSeekTime() {
        // While the base is negative, seek to startTimeUs; otherwise seek to 0.
        return this.baseTimeUs < 0 ? -this.inPointUs : 0;
    }

    @Override
    public int feedSample(long us, int epcm) {
        final long pts = this.getSampleTime(us);
        return pts < this.outPointUs
            ? 0
            : 3;
    }

    @Override
    public long getSampleTime(long us) {
        return baseTimeUs + us;
    }

    @Override
    public int feedEndOfStream(long lastSampleUs) {
        this.baseTimeUs += lastSampleUs;
        // E.g. start 2 s and duration 10 s: the base begins at -2 s, an EOS at 8 s makes it 6 s
        // and returns 1, and a second 8 s pass makes it 14 s and returns 3.
        return this.baseTimeUs < this.outPointUs
            ? 1
            : 3;
    }
}
