/*
 * Port that takes back a sample by id; NO_TIMESTAMP equals Long.MAX_VALUE.
 */
package com.taobao.taopai.mediafw;

public interface IndexedSampleSourcePort extends MediaPort {
    long NO_TIMESTAMP = 0x7fffffffffffffffL;
    void releaseSample(int id, long timestamp);
}
