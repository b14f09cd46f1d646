/** Stand-in for the video SDK's bitmap decode helper (image editor crop): the power-of-two sample size that brings a picture within a size. */
package com.taobao.taopai.business.image.edit.crop.util;

import android.graphics.BitmapFactory;

public class BitmapLoadUtils {

    /** The largest power of two that still leaves both sides at least the wanted size (1 when the picture is small enough). */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (reqWidth > 0 && reqHeight > 0 && (height > reqHeight || width > reqWidth)) {
            while ((height / (inSampleSize * 2)) >= reqHeight && (width / (inSampleSize * 2)) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
