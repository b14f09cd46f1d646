package com.talvario.android.gallery.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

/**
 * Builds rounded backgrounds and finds layers of a LayerDrawable.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static Drawable createRoundRectDrawable(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    /**
     * Index of the layer that has the id, or -1.
     */
    public static int findLayerIndex(LayerDrawable layerDrawable, int id) {
        for (int i = 0; i < layerDrawable.getNumberOfLayers(); i++) {
            if (layerDrawable.getId(i) == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Redraws every layer after its insets changed.
     */
    public static void invalidateLayers(LayerDrawable layerDrawable) {
        for (int i = 0; i < layerDrawable.getNumberOfLayers(); i++) {
            layerDrawable.getDrawable(i).invalidateSelf();
        }
        layerDrawable.invalidateSelf();
    }
}
