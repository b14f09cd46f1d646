package com.taobao.taopai.business.image.adaptive.image;

import android.graphics.drawable.Drawable;

/** Stand-in for the video SDK's ImageResult: the drawable an image loader produced and the address it came from. */
public class ImageResult {
    private Drawable drawable;
    private String url;

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** The host's short names of the setters: drawable (b), address (c). */
    public void b(Drawable drawable) {
        setDrawable(drawable);
    }

    public void c(String url) {
        setUrl(url);
    }
}
