/** Stand-in for the Phenix image library's ReleasableBitmapDrawable: a bitmap drawable whose bitmap the image cache may take back. */
package com.taobao.phenix.cache.memory;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class ReleasableBitmapDrawable extends BitmapDrawable {

    public ReleasableBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    /** Tells the cache the holder is done with the bitmap; the loader here keeps no pool, so the bitmap simply stays with this drawable. */
    public void j() {
    }
}
