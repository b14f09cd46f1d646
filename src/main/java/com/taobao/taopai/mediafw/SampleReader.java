/*
 * Callback given a MediaSample to read into; returns an int result.
 */
package com.taobao.taopai.mediafw;

public interface SampleReader<T> {
    int readSample(MediaSample<T> sample);
}
