/*
 * Source port given a non-null buffer under an integer sample id.
 */
package com.taobao.taopai.mediafw;

import android.support.annotation.NonNull;

public interface UseBufferSourcePort<T> extends MediaPort {
    void addSampleBuffer(int sampleIdentifier, @NonNull T sampleBuffer);
}
