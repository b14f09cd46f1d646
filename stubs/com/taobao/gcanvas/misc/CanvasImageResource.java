package com.taobao.gcanvas.misc;

import android.graphics.Bitmap;

/** Stand-in for the canvas engine's CanvasImageResource: an image a canvas session keeps under a key. */
public class CanvasImageResource {
    public final String key;
    public final Bitmap image;

    public CanvasImageResource(String key, Bitmap image) {
        this.key = key;
        this.image = image;
    }
}
