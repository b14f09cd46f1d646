/** Stand-in for the mini-app canvas's TinyImageLoadResult: the outcome of one image load (URL, success, bitmap, and the id and size the canvas session keeps it under; imageId 0 until it has one). */
package com.alibaba.mobile.tinycanvas.plugin;

import android.graphics.Bitmap;

import com.alibaba.mobile.tinycanvas.misc.TinyImageCacheData;

public class TinyImageLoadResult {
    public String url;
    public boolean success;
    public Bitmap image;
    public int imageId;
    public int width;
    public int height;

    public TinyImageLoadResult() {
    }

    public TinyImageLoadResult(String url, boolean success, Bitmap image) {
        this.url = url;
        this.success = success;
        this.image = image;
    }

    /** A failed load of the URL. */
    public TinyImageLoadResult(String url) {
        this(url, false, null);
    }

    /** A loaded image. */
    public TinyImageLoadResult(String url, Bitmap image) {
        this(url, image != null, image);
    }

    /** An image the session already holds. */
    public TinyImageLoadResult(String url, TinyImageCacheData cache) {
        this(url, true, null);
        this.imageId = cache.imageId;
        this.width = cache.width;
        this.height = cache.height;
    }
}
