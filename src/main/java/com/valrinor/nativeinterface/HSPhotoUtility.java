package com.valrinor.nativeinterface;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Picture work of the design tool: a picture's average colour, and a texture given the alpha of
 * its mask.
 */
public class HSPhotoUtility {

    /** The average red, green and blue of the picture (0-255 each); zeros for no picture. */
    public static float[] findAverage(Bitmap bitmap) {
        float[] rgb = new float[3];
        if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return rgb;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        long r = 0;
        long g = 0;
        long b = 0;
        for (int p : pixels) {
            r += Color.red(p);
            g += Color.green(p);
            b += Color.blue(p);
        }
        rgb[0] = (float) r / pixels.length;
        rgb[1] = (float) g / pixels.length;
        rgb[2] = (float) b / pixels.length;
        return rgb;
    }

    /**
     * The image's colours with the mask's alpha (the mask scaled to the image); the image itself
     * where there is no mask.
     */
    public static Bitmap mergeBitmapWithMask(Bitmap image, Bitmap mask) {
        if (mask == null) {
            return image;
        }
        int w = image.getWidth();
        int h = image.getHeight();
        Bitmap scaledMask = mask.getWidth() == w && mask.getHeight() == h
                ? mask : Bitmap.createScaledBitmap(mask, w, h, true);
        int[] colors = new int[w * h];
        int[] alphas = new int[w * h];
        image.getPixels(colors, 0, w, 0, 0, w, h);
        scaledMask.getPixels(alphas, 0, w, 0, 0, w, h);
        for (int i = 0; i < colors.length; i++) {
            colors[i] = (colors[i] & 0x00FFFFFF) | (alphas[i] & 0xFF000000);
        }
        return Bitmap.createBitmap(colors, w, h, Bitmap.Config.ARGB_8888);
    }
}
