/** Stand-in for the share SDK's ShareUtils: bitmap helpers (load from a path or URL, encode to bytes). */
package com.ut.share.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class ShareUtils {
    /** PNG bytes of the bitmap; recycles it afterwards when asked. */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        if (bmp == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }

    /** Loads the image at the URL; null when it can't be read. */
    public static Bitmap downloadImage(String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap imageFromPath(String path) {
        if (path == null || path.length() == 0) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }
}
