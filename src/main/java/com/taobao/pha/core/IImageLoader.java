/*
 * Declares a loader that fills an ImageView from a URL, alongside a set of image-quality levels.
 */
package com.taobao.pha.core;

import android.widget.ImageView;

public interface IImageLoader {
    enum ImageQuality {
        ORIGINAL,
        LOW,
        NORMAL,
        HIGH,
        AUTO
    }

    void setImageUrl(ImageView imageView, String url);
}
