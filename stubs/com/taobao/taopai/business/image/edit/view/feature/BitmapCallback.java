/** Stand-in for the video SDK's feature picture hook (image editor): called after the host gets a new picture. */
package com.taobao.taopai.business.image.edit.view.feature;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void afterSetBitmap(Bitmap bitmap);
}
