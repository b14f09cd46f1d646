/*
 * Callback handed a MediaSample to write out; returns an int result.
 */
package com.taobao.taopai.mediafw;

public interface SampleWriter<T> {
    int writeSample(MediaSample<T> sample);
}
