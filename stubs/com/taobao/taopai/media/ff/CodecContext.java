package com.taobao.taopai.media.ff;

import android.media.Image;

import java.io.Closeable;
import java.nio.ByteBuffer;

/**
 * Stand-in for the FFmpeg engine's CodecContext: no native codec is present, so a context gets no
 * handle, opening it answers an error code and encoding produces nothing.
 */
public abstract class CodecContext implements Closeable {
    /** FFmpeg's AVERROR(ENOSYS): the codec is not available. */
    static final int ERROR_NOT_AVAILABLE = -38;

    protected long nPtr;

    private final Dictionary options = new Dictionary();

    static long nCreateEncoder(int mediaType, int codecId, String name) {
        return 0;
    }

    /** Keeps the options and answers that the codec is not available. */
    public int open(Dictionary dict) {
        if (dict != null) {
            options.putAll(dict);
        }
        return ERROR_NOT_AVAILABLE;
    }

    public int getWidth() {
        return (int) options.getSizeWidth("video_size");
    }

    public int getHeight() {
        return (int) options.getSizeHeight("video_size");
    }

    public int getPixelFormat() {
        return (int) options.getLong("pixel_format", -1);
    }

    public int getCodecID() {
        return 0;
    }

    public ByteBuffer getExtraData() {
        return null;
    }

    public int encode(Image image, Packet packet) {
        return ERROR_NOT_AVAILABLE;
    }

    public int encode(Packet packet) {
        return ERROR_NOT_AVAILABLE;
    }

    @Override
    public void close() {
        nPtr = 0;
    }
}
