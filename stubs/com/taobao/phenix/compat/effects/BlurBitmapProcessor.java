/** Stand-in for the Phenix image library's BlurBitmapProcessor: blurs a bitmap (scaled down, box blur). */
package com.taobao.phenix.compat.effects;

import android.content.Context;
import android.graphics.Bitmap;

import com.taobao.phenix.bitmap.BitmapProcessor;

/**
 * The source is scaled down by sampling (at least 1) and box-blurred. The radius is capped at 25
 * and sampled in steps of radius/3, so radius 9 averages a 7-by-7 grid of edge-clamped neighbours.
 * The result stays at the reduced size, and url and supplier are ignored.
 */
public class BlurBitmapProcessor implements BitmapProcessor {
    private final int radius;
    private final int sampling;

    public BlurBitmapProcessor(Context context, int radius) {
        this(context, radius, 1);
    }

    public BlurBitmapProcessor(Context context, int radius, int sampling) {
        this.radius = Math.max(1, radius);
        this.sampling = Math.max(1, sampling);
    }

    @Override
    public String getId() {
        return "R" + radius + "$S" + sampling;
    }

    @Override
    public Bitmap process(String url, BitmapProcessor.BitmapSupplier supplier, Bitmap source) {
        return blur(source);
    }

    public Bitmap a(String url, com.taobao.phenix.bitmap.BitmapSupplier supplier, Bitmap source) {
        return blur(source);
    }

    private Bitmap blur(Bitmap source) {
        int w = Math.max(1, source.getWidth() / sampling);
        int h = Math.max(1, source.getHeight() / sampling);
        Bitmap small = Bitmap.createScaledBitmap(source, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] px = new int[w * h];
        small.getPixels(px, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        int r = Math.min(radius, 25);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                long a = 0, rr = 0, g = 0, b = 0;
                int n = 0;
                for (int dy = -r; dy <= r; dy += Math.max(1, r / 3)) {
                    int yy = Math.min(h - 1, Math.max(0, y + dy));
                    for (int dx = -r; dx <= r; dx += Math.max(1, r / 3)) {
                        int c = px[yy * w + Math.min(w - 1, Math.max(0, x + dx))];
                        a += c >>> 24; rr += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                        n++;
                    }
                }
                out[y * w + x] = (int) ((a / n) << 24 | (rr / n) << 16 | (g / n) << 8 | (b / n));
            }
        }
        small.setPixels(out, 0, w, 0, 0, w, h);
        return small;
    }
}
