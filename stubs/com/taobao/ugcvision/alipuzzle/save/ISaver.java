/** Stand-in for the picture-collage library's saver (alipuzzle): writes the finished collage; its callback hears where it went or that it failed. */
package com.taobao.ugcvision.alipuzzle.save;

import android.graphics.Bitmap;

public interface ISaver {

    interface OnSaveCallback {
        default void onSaved(String path) {
        }

        default void onFailed(String message) {
        }
    }

    void save(Bitmap collage, OnSaveCallback callback);
}
