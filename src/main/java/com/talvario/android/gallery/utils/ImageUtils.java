package com.talvario.android.gallery.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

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

    /**
     * What the view shows now, drawn into a new bitmap of its size.
     */
    public static Bitmap getViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A blurred copy: each pixel becomes the mean of the (2 * radius + 1) square around it (a box blur
     * run along the rows, then the columns), edges repeated. A radius under 1 gives a plain copy.
     */
    public static Bitmap blur(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        if (radius >= 1) {
            int[] tmp = new int[w * h];
            boxBlur(pixels, tmp, w, h, radius, 1, w);
            boxBlur(tmp, pixels, h, w, radius, w, 1);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /** One pass: lines of length len (step between pixels), count lines (step between lines). */
    private static void boxBlur(int[] in, int[] out, int len, int count, int radius, int step, int lineStep) {
        int size = 2 * radius + 1;
        for (int line = 0; line < count; line++) {
            int base = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[base + Math.min(Math.max(i, 0), len - 1) * step];
                a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] = ((a / size) << 24) | ((r / size) << 16) | ((g / size) << 8) | (b / size);
                int pOut = in[base + Math.max(i - radius, 0) * step];
                int pIn = in[base + Math.min(i + radius + 1, len - 1) * step];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }
}
