package com.taobao.taopai.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/** Stand-in for the video SDK's DrawableCompat1: layer look-up by id and invalidation for drawables. */
public class DrawableCompat1 {
    private DrawableCompat1() {
    }

    /** The index of the layer with the id, or -1 when none has it. */
    public static int findIndexByLayerId(LayerDrawable drawable, int id) {
        for (int i = 0; i < drawable.getNumberOfLayers(); i++) {
            if (drawable.getId(i) == id) {
                return i;
            }
        }
        return -1;
    }

    public static void invalidate(Drawable drawable) {
        drawable.invalidateSelf();
    }
}
