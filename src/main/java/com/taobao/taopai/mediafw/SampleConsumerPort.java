/*
 * Port whose owner hands a sample to a SampleReader and returns the reader's result.
 */
package com.taobao.taopai.mediafw;

public interface SampleConsumerPort<T> extends MediaPort {
    int consumeSample(SampleReader<T> callback);
}
