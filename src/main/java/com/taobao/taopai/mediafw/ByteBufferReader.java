/*
 * Callback that fills the given ByteBuffer and returns an int result.
 */
package com.taobao.taopai.mediafw;

import java.nio.ByteBuffer;

public interface ByteBufferReader {
    int read(ByteBuffer buffer);
}
