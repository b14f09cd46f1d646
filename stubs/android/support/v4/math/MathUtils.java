package android.support.v4.math;

/** Stand-in for the Android support library's MathUtils: clamping. */
public final class MathUtils {
    private MathUtils() {
    }

    public static int clamp(int value, int min, int max) {
        return androidx.core.math.MathUtils.clamp(value, min, max);
    }

    public static float clamp(float value, float min, float max) {
        return androidx.core.math.MathUtils.clamp(value, min, max);
    }

    public static double clamp(double value, double min, double max) {
        return androidx.core.math.MathUtils.clamp(value, min, max);
    }
}
