/*
 * Abstracts image loading: one method fills an ImageView, the other reports the result to a
 * listener.
 */
package com.taobao.taopai.business.image.adaptive.image;

import android.widget.ImageView;

public interface ImageLoader {
    void display(String url, ImageOptions options, ImageView imageView);
    void display(String url, ImageOptions imageOptions, ImageLoaderListener imageLoaderListener);
}
