package com.alibaba.triver.kit.alibaba.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

/**
 * Stand-in for the mini-app kit's blur helper: blurs a copy of a bitmap off the main thread (a box
 * blur of the given radius over each row and then each column) and hands the result to the
 * listener on the main thread. The bitmap given is left as it is.
 */
public class BlurTool {

    public interface OnBlurCompleteListener {
        void onBlurComplete(@NonNull Bitmap bitmap);
    }

    public static void blur(final Bitmap source, final int radius, final OnBlurCompleteListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap blurred = boxBlur(source, radius);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onBlurComplete(blurred);
                    }
                });
            }
        }, "TriverBlur").start();
    }

    static Bitmap boxBlur(Bitmap source, int radius) {
        Bitmap copy = source.copy(Bitmap.Config.ARGB_8888, true);
        int width = copy.getWidth();
        int height = copy.getHeight();
        int[] pixels = new int[width * height];
        copy.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] pass = new int[pixels.length];
        blurLines(pixels, pass, width, height, 1, width, radius);
        blurLines(pass, pixels, height, width, width, 1, radius);
        copy.setPixels(pixels, 0, width, 0, 0, width, height);
        return copy;
    }

    /** Averages each pixel with its neighbours within the radius along lines of the given step. */
    private static void blurLines(int[] in, int[] out, int length, int lines, int step, int lineStep, int radius) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int pixel = in[start + k * step];
                    a += pixel >>> 24;
                    r += (pixel >> 16) & 0xff;
                    g += (pixel >> 8) & 0xff;
                    b += pixel & 0xff;
                    count++;
                }
                out[start + i * step] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
