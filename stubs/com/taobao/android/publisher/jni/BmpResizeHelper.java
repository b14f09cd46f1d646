/**
 * Stand-in for the publisher SDK's native bitmap resizer: draws the source scaled to fill the
 * destination bitmap and answers a status text.
 */
package com.taobao.android.publisher.jni;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BmpResizeHelper {
    public static String resizeBitmap(Bitmap src, Bitmap dst) {
        if (src == null || dst == null) {
            return "resize failed: no bitmap";
        }
        new Canvas(dst).drawBitmap(src, null, new Rect(0, 0, dst.getWidth(), dst.getHeight()),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return "resize ok";
    }
}
