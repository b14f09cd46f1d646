/*
 * Defines the bit positions of face action flags within a state int, with hasBit to test one of
 * them. Also wraps a native detector handle, which close releases at most once.
 */
package com.taobao.taopai.stage.content;

import java.io.Closeable;
import java.nio.ByteBuffer;

/**
 * Interface for retrieving common interactions.
 */
public class FaceActionDetector implements Closeable {

    public static boolean hasBit(int state, int bit) {
        // For example, state 0b101 has ACTION_MOUTH_OPEN (bit 0) and ACTION_EYE_BLINK (bit 2) set.
        return (0 < (state & (1 << bit)));
    }

    public static final int ACTION_MOUTH_OPEN = 0;
    public static final int ACTION_EYEBROW_RAISE = 1;
    public static final int ACTION_EYE_BLINK = 2;
    public static final int ACTION_HEAD_NOD = 3;
    public static final int ACTION_EYE_OPEN = 4;
    public static final int ACTION_HEAD_RAISE = 5;
    public static final int ACTION_HEAD_TURN_LEFT = 6;
    public static final int ACTION_HEAD_TURN_RIGHT = 7;

    private long nPtr;

//@formatter:off
    private static native long nInitialize();

    private static native void nUpdate(long nPtr, ByteBuffer storage, int faceCount);

    private static native int nClose(long nPtr);

    private static native int nGetFaceState(long nPtr, int index);

    @Override
    public void close() {
        // A zero handle means the detector is already closed or was never initialized, so a
        // repeated close does nothing.
        if (0L != nPtr) {
            nClose(nPtr);
            nPtr = 0L;
        }
    }
 //@formatter:on

}
