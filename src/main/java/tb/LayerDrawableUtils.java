package tb;

import android.graphics.drawable.LayerDrawable;

/**
 * Layer lookups on a LayerDrawable.
 */
public class LayerDrawableUtils {

    /** The index of the layer with this id; -1 when no layer has it. */
    public static int findLayerIndex(LayerDrawable drawable, int id) {
        for (int i = 0; i < drawable.getNumberOfLayers(); i++) {
            if (drawable.getId(i) == id) {
                return i;
            }
        }
        return -1;
    }

    /** Lays the layers out again after their insets changed, and redraws them. */
    public static void refresh(LayerDrawable drawable) {
        // Bounds set to the same rectangle are ignored, so they go empty first.
        android.graphics.Rect bounds = drawable.copyBounds();
        drawable.setBounds(0, 0, 0, 0);
        drawable.setBounds(bounds);
        drawable.invalidateSelf();
    }
}
