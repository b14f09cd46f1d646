package com.valrinor.hstoolv1.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import com.talvario.appinfo.AppGlobals;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * File and bitmap helpers that the first design tool's pages use: read a picture, encode it for a
 * page, and measure it without decoding it.
 */
public class HSToolV1UtilsCompat {

    /**
     * The whole file; an unreadable path throws, so the caller's catch reports it.
     */
    public static byte[] readStream(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            return readAll(in);
        }
    }

    public static String byte2Base64(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * The bitmap as JPEG at the given quality (0 to 100), Base64-encoded.
     */
    public static String bitmap2Base64(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return byte2Base64(out.toByteArray());
    }

    /**
     * {width, height} read from the file's header; {0, 0} where it is no picture.
     */
    public static int[] getBitmapWidthAndHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    /**
     * The picture behind a content or file uri, decoded in full; null where it can't be read.
     */
    public static Bitmap getCompatBitmap(Uri uri) {
        if (uri == null) {
            return null;
        }
        try (InputStream in = AppGlobals.getApplication().getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
