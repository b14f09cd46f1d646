/*
 * Sink port that also accepts a sample carrying end of stream.
 */
package com.taobao.taopai.mediafw;

public interface AllocateBufferSinkPort<T> extends SampleWriterPort<T> {
    void writeEndOfStream(MediaSample<T> sample);
}
