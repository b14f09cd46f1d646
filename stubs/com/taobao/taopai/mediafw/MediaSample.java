package com.taobao.taopai.mediafw;

/** Stand-in for the video engine's media sample: one buffer with its id, timestamps and flags. */
public class MediaSample<T> {
    public int id;
    public T buffer;
    public long pts;
    public long dts;
    public int flags;
}
