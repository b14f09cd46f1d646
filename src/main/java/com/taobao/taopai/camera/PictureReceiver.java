/*
 * Receives captured picture bytes plus an optional object that may be null.
 */
package com.taobao.taopai.camera;

import android.support.annotation.Nullable;

public interface PictureReceiver {
    void onPictureData(byte[] frame, @Nullable Object picture);
}
