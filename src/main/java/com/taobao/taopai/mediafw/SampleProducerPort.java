/*
 * Port whose owner passes a queued sample to a SampleWriter and returns its result.
 */
package com.taobao.taopai.mediafw;

public interface SampleProducerPort<T> extends MediaPort {
    int produceSample(SampleWriter<T> callback);
}
