/*
 * Helpers for LayerDrawable: finding a layer's index from its id, and forcing the layers to apply
 * their current bounds again.
 */
package com.talvario.designercontributionbase.utils;

import android.graphics.Rect;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;

import androidx.annotation.IdRes;

public class DrawableUtils {
    /**
     * 获取{@link LayerDrawable}的指定layerId的层级index
     *
     * @param layerDrawable {@link LayerDrawable}
     * @param layerId       layerId
     * @return 指定layerId的层级index, 未找到返回-1
     */
    public static int findLayerIndex(LayerDrawable layerDrawable, @IdRes int layerId) {
        // From API 23 the platform lookup is used. Older versions scan the layers in order, so
        // with duplicate ids the lowest index wins.
        if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
            return layerDrawable.findIndexByLayerId(layerId);
        }

        int layerCount = layerDrawable.getNumberOfLayers();
        for (int i = 0; i < layerCount; i++) {
            if (layerId == layerDrawable.getId(i)) {
                return i;
            }
        }
        return -1;
    }

    public static void resetBounds(LayerDrawable layerDrawable) {
        Rect rect = layerDrawable.getBounds();
        int l = rect.left;
        int t = rect.top;
        int r = rect.right;
        int b = rect.bottom;

        // Setting an empty rect first makes the second call a real change, so bounds-change
        // handling runs again even when the rect is the same.
        layerDrawable.setBounds(0, 0, 0, 0);
        layerDrawable.setBounds(l, t, r, b);
    }
}
