/*
 * Turns an image file into a small Base64 JPEG string for use as a draft cover. base64Cover first
 * reads only the bounds into a shared BitmapFactory.Options to choose a sample size, then decodes
 * with the same options and compresses the result. Any exception, including a file that cannot be
 * decoded, yields an empty string.
 */
package com.taobao.android.publisher.publish.draft;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

public class DraftCoverReader {

    /**
     * Target side in pixels, also used as the assumed size when the bounds come back as zero.
     */
    private static final int SIDE = 100;

    public static String base64Cover(String urlString) {
        String cover = "";
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = getScaleSize(urlString, opts);
            Bitmap bitmap = decodeBitmap(urlString, opts);
            cover = bitmap2Base64(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cover;
    }

    /**
     * Takes the smaller of the two per-axis ratios so the shorter side stays at least SIDE: a
     * 1000x600 image gives 10 and 6, so 6 is requested. Unreadable files report zero bounds, count
     * as 100, and get 1.
     */
    private static int getScaleSize(String backgroundImage, BitmapFactory.Options opts) {//get scale size
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(backgroundImage, opts);
        int imageHeight = opts.outHeight == 0 ? SIDE : opts.outHeight;
        int imageWidth = opts.outWidth == 0 ? SIDE : opts.outWidth;
        int widthScale = Math.max(1, imageWidth / SIDE);
        int heightScale = Math.max(1, imageHeight / SIDE);

        return Math.min(widthScale, heightScale);
    }

    private static Bitmap decodeBitmap(String urlString, BitmapFactory.Options opts) {
        opts.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(urlString, opts);
    }

    private static String bitmap2Base64(Bitmap bitmap) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);

        byte[] datas = Base64.encode(os.toByteArray(), Base64.DEFAULT);
        String result = null;
        try {
            result = new String(datas, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
