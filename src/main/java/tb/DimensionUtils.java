package tb;

import android.content.Context;

/**
 * Turns a size given in dp (any number, or a numeric string) into screen pixels; a value that is
 * no number gives the default.
 */
public class DimensionUtils {

    public static int toPx(Context context, Object value, int defaultValue) {
        float dp;
        if (value instanceof Number) {
            dp = ((Number) value).floatValue();
        } else if (value instanceof String) {
            try {
                dp = Float.parseFloat(((String) value).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        } else {
            return defaultValue;
        }
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
