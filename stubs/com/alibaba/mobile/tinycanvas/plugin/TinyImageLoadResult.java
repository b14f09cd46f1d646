/** Stand-in for the mini-app canvas's TinyImageLoadResult: the outcome of one image load (URL, success, bitmap). */
package com.alibaba.mobile.tinycanvas.plugin;

import android.graphics.Bitmap;

public class TinyImageLoadResult {
    public String url;
    public boolean success;
    public Bitmap image;

    public TinyImageLoadResult() {
    }

    public TinyImageLoadResult(String url, boolean success, Bitmap image) {
        this.url = url;
        this.success = success;
        this.image = image;
    }
}
