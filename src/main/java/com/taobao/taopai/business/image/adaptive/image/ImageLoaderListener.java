/*
 * Callback for listener-based image loads: a result on success, nothing on failure.
 */
package com.taobao.taopai.business.image.adaptive.image;

public interface ImageLoaderListener {
    void onSuccess(ImageResult imageResult);
    void onFailure();
}
