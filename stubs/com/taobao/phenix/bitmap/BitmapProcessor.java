/** Stand-in for the Phenix image library's BitmapProcessor: changes a decoded bitmap (round, blur...) before it is shown. */
package com.taobao.phenix.bitmap;

import android.graphics.Bitmap;

public interface BitmapProcessor {
    /** The supplier of bitmaps to draw into. */
    class BitmapSupplier extends com.taobao.phenix.bitmap.BitmapSupplier {
    }

    String getId();

    default Bitmap process(String url, BitmapSupplier supplier, Bitmap bitmap) {
        return a(url, supplier, bitmap);
    }

    /** The same, drawing into bitmaps of a plain supplier. */
    default Bitmap process(String url, com.taobao.phenix.bitmap.BitmapSupplier supplier, Bitmap bitmap) {
        return process(url, new BitmapSupplier(), bitmap);
    }

    /** process */
    default Bitmap a(String url, BitmapSupplier supplier, Bitmap bitmap) {
        return process(url, supplier, bitmap);
    }
}
