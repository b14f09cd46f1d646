/**
 * Stand-in for the pissarro image SDK's image load listener.
 */
package com.taobao.android.pissarro.adaptive.image;

import com.taobao.taopai.business.image.adaptive.image.ImageResult;

/** Told when an image loads (its drawable) or fails. */
public interface ImageLoaderListener {

    void onLoadSuccess(ImageResult result);

    void onLoadFail();

    default void a() {
        onLoadFail();
    }

    default void b(ImageResult result) {
        onLoadSuccess(result);
    }
}
