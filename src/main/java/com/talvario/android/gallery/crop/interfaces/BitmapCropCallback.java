/*
 * Reports either the cropped bitmap together with its source image, or the error.
 */
package com.talvario.android.gallery.crop.interfaces;

import android.graphics.Bitmap;

import com.talvario.android.gallery.base.ImageModel;

public interface BitmapCropCallback {

    void onCropped(ImageModel source, Bitmap bitmap);

    void onCropFailed(Throwable error);

}
