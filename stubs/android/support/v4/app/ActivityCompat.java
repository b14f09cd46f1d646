package android.support.v4.app;

/** Stand-in for the Android support library's ActivityCompat: the AndroidX one it became (androidx.core.app.ActivityCompat). */
public class ActivityCompat extends androidx.core.app.ActivityCompat {
    protected ActivityCompat() {
    }
}
