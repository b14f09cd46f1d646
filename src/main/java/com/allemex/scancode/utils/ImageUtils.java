/*
 * Reads the picture twice through the content resolver: a bounds-only pass finds its size, then a
 * second pass decodes it with a power-of-two sample size. Read and permission failures are logged
 * and give null.
 */
package com.allemex.scancode.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads a picked picture for decoding, scaled down so its longer side is at most MAX_SIDE pixels.
 */
public class ImageUtils {
    private static final int MAX_SIDE = 1024;

    /** Null when the picture can't be read. */
    public static Bitmap loadBitmap(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Only outWidth and outHeight are filled in; no pixels are allocated.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            // The sample doubles until the longer side divided by it fits; e.g. 3000x2000 gives
            // 1500 at 2 and 750 at 4, so the sample is 4.
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            Log.e("ImageUtils", "loadBitmap failed: " + uri, e);
            return null;
        }
    }
}
