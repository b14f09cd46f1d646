/*
 * Port that lends its own buffer to a reader callback and returns the callback's result.
 */
package com.taobao.taopai.mediafw;

public interface ByteBufferReceiverPort extends MediaPort {
    int receiveBuffer(ByteBufferReader callback);
}
