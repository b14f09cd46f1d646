/** Stand-in for the Liquid container library's IImageLoaderAdapter: loads an image address into a view. */
package com.taobao.liquid.protocol;

import android.widget.ImageView;

public interface IImageLoaderAdapter {
    void setImageUrl(ImageView view, String url);
}
