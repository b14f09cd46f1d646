/** Stand-in for the Phenix image library's BitmapSupplier: gives a processor a bitmap to draw into. */
package com.taobao.phenix.bitmap;

import android.graphics.Bitmap;

public class BitmapSupplier {
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), config == null ? Bitmap.Config.ARGB_8888 : config);
    }
}
