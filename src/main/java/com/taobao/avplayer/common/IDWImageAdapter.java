/*
 * Declares loading an image into an ImageView from a URL or from a local resource ID.
 */
package com.taobao.avplayer.common;

import android.widget.ImageView;

public interface IDWImageAdapter {
    void loadImage(String url, ImageView imageView);

    void loadLocalImage(int resId, ImageView imageView);
}
