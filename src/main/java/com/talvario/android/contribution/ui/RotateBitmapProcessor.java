/*
 * A bitmap processor registered under the id "rotate" whose processing method returns the bitmap
 * it receives unchanged. TMFunPostAdapter attaches it to every image item.
 */
package com.talvario.android.contribution.ui;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.taobao.phenix.bitmap.BitmapProcessor;

public class RotateBitmapProcessor implements BitmapProcessor {

    @Override
    public String getId() {
        return "rotate";
    }

    @Override
    public Bitmap a(@NonNull String url, @NonNull BitmapSupplier supplier, @NonNull Bitmap bitmap) {
        return bitmap;
    }
}
