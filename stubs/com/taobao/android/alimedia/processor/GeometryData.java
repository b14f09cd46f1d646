package com.taobao.android.alimedia.processor;

import java.nio.ByteBuffer;

/** Stand-in for the video-effects library's face records: count records of a layout, kept in one buffer. */
public class GeometryData<T> {
    public final int count;
    public final ByteBuffer storage;
    public final T layout;

    public GeometryData(int count, ByteBuffer storage, T layout) {
        this.count = count;
        this.storage = storage;
        this.layout = layout;
    }
}
