package android.support.v4.content;

/** Stand-in for the Android support library's ContextCompat: the AndroidX one it became (androidx.core.content.ContextCompat). */
public class ContextCompat extends androidx.core.content.ContextCompat {
    protected ContextCompat() {
    }
}
