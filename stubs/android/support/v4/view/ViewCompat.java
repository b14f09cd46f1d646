package android.support.v4.view;

/** Stand-in for the Android support library's ViewCompat: the AndroidX one it became (androidx.core.view.ViewCompat). */
public class ViewCompat extends androidx.core.view.ViewCompat {
    protected ViewCompat() {
    }

    public static void setOnApplyWindowInsetsListener(android.view.View v, final OnApplyWindowInsetsListener listener) {
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(v, listener == null ? null
                : (view, insets) -> listener.onApplyWindowInsets(view, new WindowInsetsCompat(insets)).unwrap());
    }
}
