package com.talvario.android.gallery.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Image files of the gallery: where photos taken and images copied go, decoding and saving.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static Bitmap decodeBitmap(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /**
     * A new jpg path in the app's cache folder.
     */
    public static String createCacheFilePath(Context context) {
        File dir = new File(context.getCacheDir(), "gallery");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * A new jpg path for a photo the camera takes; null where no folder can be made.
     */
    public static String getCameraFilePath(Context context) {
        File base = context.getExternalFilesDir(null);
        File dir = new File(base != null ? base : context.getFilesDir(), "camera");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * Saves the bitmap as jpg in the cache folder; its path, or null where it fails.
     */
    public static String saveBitmap(Bitmap bitmap, Context context) {
        String path = createCacheFilePath(context);
        if (bitmap == null || path == null) {
            return null;
        }
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return path;
        } catch (IOException e) {
            return null;
        }
    }
}
