package android.support.v4.view;

import android.view.VelocityTracker;

/** Stand-in for the Android support library's VelocityTrackerCompat: VelocityTracker's own calls. */
public final class VelocityTrackerCompat {
    private VelocityTrackerCompat() {
    }

    public static float getXVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getXVelocity(pointerId);
    }

    public static float getYVelocity(VelocityTracker tracker, int pointerId) {
        return tracker.getYVelocity(pointerId);
    }
}
