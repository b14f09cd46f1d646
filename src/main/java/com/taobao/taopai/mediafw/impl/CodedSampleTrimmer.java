/*
 * Trims a coded stream. Seeking starts at the in point, and samples pass with unchanged timestamps
 * until the first key frame at or past the out point; from then on, every call returns 3.
 */
package com.taobao.taopai.mediafw.impl;

import android.media.MediaCodec;

/**
 * Coded Sample Trimmer
 */
public class CodedSampleTrimmer implements SeekingTimeEditor {

    private final long inPointUs;

    private final long outPointUs;

    private boolean endOfStream;

    public CodedSampleTrimmer(long inPoint_us, long outPoint_us) {
        inPointUs = inPoint_us;
        outPointUs = outPoint_us;
    }

    @Override
    public long getSeekTime() {
        return inPointUs;
    }

    @Override
    public int feedSample(long ptsUs, int flags) {
        if (endOfStream) {
            return 3;
        }

        // A non-key frame past the out point still returns 0, so the cut falls on a key frame.
        if (ptsUs >= outPointUs && (flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) > 0) {
            endOfStream = true;
            return 3;
        } else {
            return 0;
        }
    }

    @Override
    public long getSampleTime(long ptsUs) {
        return ptsUs;
    }

    @Override
    public int feedEndOfStream(long ptsUs) {
        return 3;
    }

}
