package tb;

import android.content.res.Resources;

/**
 * Turns the sizes and offsets of a visual script, given in dp, into screen pixels. Zero and the
 * negative layout constants (match/wrap) pass through unchanged.
 */
public class DimensionAdapter {

    public static int adapt(int value) {
        if (value <= 0) {
            return value;
        }
        return Math.round(value * Resources.getSystem().getDisplayMetrics().density);
    }
}
