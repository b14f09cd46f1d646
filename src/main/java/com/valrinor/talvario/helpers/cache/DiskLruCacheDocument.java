/*
 * Stores document data in the "documents" cache folder and adds helpers that save and load
 * background JPEGs under the "_bgImage.jpg" postfix.
 */
package com.valrinor.talvario.helpers.cache;

import android.graphics.Bitmap;

public class DiskLruCacheDocument extends DiskLruCacheBase {

    public void cacheBGImage(Bitmap image, final String key) {
        cacheImage(image, key, "_bgImage.jpg");
    }

    public Bitmap loadBGImage(final String key) {
        return loadImage(key, "_bgImage.jpg");
    }

    @Override
    public String getCacheDir() {
        return "documents";
    }
}
