/*
 * Receives the outcome of a crop: the image model with its cropped bitmap, or a failure signal.
 */
package com.talvario.designercontributionbase.crop.interfaces;

import android.graphics.Bitmap;

import com.talvario.android.gallery.base.ImageModel;

public interface BitmapCropCallback {

    void onBitmapCropped(ImageModel imageModel, Bitmap bitmap);

    void onCropFailed();

}
