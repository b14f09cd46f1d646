/*
 * Reports the result of a bitmap load: on success the bitmap, its EXIF info, the input path, an
 * optional output path and a degree value; on failure the exception.
 */
package com.talvario.designercontributionbase.crop.interfaces;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talvario.designercontributionbase.crop.model.ExifInfo;

public interface BitmapLoadCallback {

    void onBitmapLoaded(@NonNull Bitmap bitmap, @NonNull ExifInfo exifInfo,
                        @NonNull String imageInputPath, @Nullable String imageOutputPath, int degree);

    void onLoadFailed(@NonNull Exception e);

}
