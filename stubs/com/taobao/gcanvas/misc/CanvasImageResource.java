package com.taobao.gcanvas.misc;

import android.graphics.Bitmap;

/** Stand-in for the canvas engine's CanvasImageResource: an image a canvas session keeps under a key (with the URL it came from and its size). */
public class CanvasImageResource {
    public final String key;
    public final Bitmap image;
    private String url;

    public CanvasImageResource(String key, Bitmap image) {
        this.key = key;
        this.image = image;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWidth() {
        return image == null ? 0 : image.getWidth();
    }

    public int getHeight() {
        return image == null ? 0 : image.getHeight();
    }
}
