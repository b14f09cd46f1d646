/*
 * Port that accepts a sample and answers with a boolean.
 */
package com.taobao.taopai.mediafw;

public interface SampleWriterPort<T> extends MediaPort {
    boolean write(MediaSample<T> sample);
}
