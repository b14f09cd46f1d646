package com.alibaba.triver.kit.api.proxy;

import android.widget.ImageView;

/**
 * Stand-in for the mini-app container's image proxy: the host loads the image at a url into a
 * view, with an optional strategy.
 */
public interface IImageProxy {

    void setImageUrl(ImageView view, String url, ImageStrategy strategy);

    /** How the host should size or crop the image; null for its default. */
    class ImageStrategy {
    }
}
