package com.taobao.android.alimedia.sticker;

import com.taobao.android.alimedia.filter.CaptureBaseFilter;

/** Stand-in for the video-effects library's output filter: it keeps the target texture or framebuffer and its size. */
public class AMOutputFilter extends CaptureBaseFilter {
    private int targetWidth;
    private int targetHeight;
    private int targetName;

    public void setColorBuffer(int width, int height, int textureId) {
        targetWidth = width;
        targetHeight = height;
        targetName = textureId;
    }

    public void activeFramebuffer(int width, int height, int framebuffer) {
        setColorBuffer(width, height, framebuffer);
    }
}
