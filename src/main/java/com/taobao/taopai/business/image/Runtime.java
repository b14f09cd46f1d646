/*
 * Static holder for a shared clip bitmap, with helpers that skip null or already-recycled bitmaps;
 * recycleClip also clears the reference.
 */
package com.taobao.taopai.business.image;

import android.graphics.Bitmap;

public class Runtime {

    private static Bitmap sClipBitmap;

    public static Bitmap getClipBitmap() {
        return sClipBitmap;
    }

    public static void recycleClip() {
        recycle(sClipBitmap);
        sClipBitmap = null;
    }

    public static void recycle(Bitmap b) {
        if (!isRecycled(b)) {
            b.recycle();
        }
    }

    public static boolean isRecycled(Bitmap b) {
        return (b == null) || b.isRecycled();
    }
}
