package com.taobao.taopai.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Stand-in for the video SDK's BufferUtil: float arrays copied into direct buffers in native order. */
public class BufferUtil {
    private BufferUtil() {
    }

    public static ByteBuffer toDirect(float[] values) {
        return toDirect(values, 0);
    }

    /** The buffer is at least minBytes long. */
    public static ByteBuffer toDirect(float[] values, int minBytes) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(Math.max(values.length * 4, minBytes)).order(ByteOrder.nativeOrder());
        buffer.asFloatBuffer().put(values);
        return buffer;
    }
}
