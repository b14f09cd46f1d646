package com.taobao.taopai.mediafw.impl;

/**
 * The timestamp editor.
 */
public interface TimeEditor {

    /**
     * Sample action codes. The four values must stay distinct.
     */
    int SAMPLE_ACTION_NORMAL = 0;
    int SAMPLE_ACTION_SEEK = 1;
    int SAMPLE_ACTION_DROP = 2;
    int SAMPLE_ACTION_EOS = 3;

    /**
     * Feeds the timestamp and flags of an input sample.
     */
    int feedSample(long timestamp, int flags);

    /**
     * Gets the edited timestamp.
     *
     * @param timestamp The input timestamp.
     * @return The output timestamp.
     */
    long getSampleTime(long timestamp);

}
