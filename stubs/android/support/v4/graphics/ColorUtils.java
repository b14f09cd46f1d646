package android.support.v4.graphics;

/** Stand-in for the Android support library's ColorUtils: AndroidX's ColorUtils. */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static int setAlphaComponent(int color, int alpha) {
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, alpha);
    }
}
