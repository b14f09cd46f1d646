package com.taobao.taopai.jni;

/** Stand-in for the video engine's ImageReaderCallback: wraps the native callback pointer the engine hands over. */
public class ImageReaderCallback {
    private final long nPtr;

    public ImageReaderCallback(long nPtr) {
        this.nPtr = nPtr;
    }

    public long getNativePointer() {
        return nPtr;
    }
}
