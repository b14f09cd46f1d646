/*
 * Holds a native audio resampling context that converts samples between two sets of channel
 * layout, sample format and rate. Each public method except close checks the handle first, so use
 * after close throws IllegalStateException, while close itself may be called repeatedly.
 */
package com.taobao.taopai.media.ff;

import java.io.Closeable;
import java.nio.ByteBuffer;

public final class ResampleContext implements Closeable {

    private long handle;

    /**
     * The native result is not checked here. A zero handle makes every later call throw through
     * ensureOpen.
     */
    public ResampleContext() {
        handle = nInitialize();
    }

    public int configure(long inChannelLayout, int inSampleFormat, int inSampleRate, long outChannelLayout, int outSampleFormat, int outSampleRate) {
        ensureOpen();
        return nConfigure(handle, inChannelLayout, inSampleFormat, inSampleRate, outChannelLayout, outSampleFormat, outSampleRate);
    }

    /**
     * Passes the buffers and counts straight through and returns the native int unchanged. Its
     * meaning is decided on the native side.
     */
    public int convert(ByteBuffer in, int inCount, ByteBuffer out, int outCount) {
        ensureOpen();
        return nConvert(handle, in, inCount, out, outCount);
    }

    public int getOutSampleCount(int inCount) {
        ensureOpen();
        return nGetOutSampleCount(handle, inCount);
    }

    @Override
    public void close() {
        if (0 != handle) {
            nDispose(handle);
            handle = 0;
        }
    }

    @Override
    protected void finalize() {
        close();
    }

    protected final void ensureOpen() {
        if (0 == handle) {
            throw new IllegalStateException();
        }
    }

    private static native long nInitialize();

    private static native long nGetDelay(long handle, long base);

    private static native int nGetOutSampleCount(long handle, int inSampleCount);

    private static native int nConvert(long handle, ByteBuffer inBuffer, int inSampleCount, ByteBuffer outBuffer, int outSampleCount);

    private static native int nConfigure(long handle, long inChannelLayout, int inSampleFormat, int inSampleRate, long outChannelLayout, int outSampleFormat, int outSampleRate);

    private static native void nDispose(long handle);

}
