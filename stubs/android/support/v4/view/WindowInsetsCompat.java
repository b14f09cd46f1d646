package android.support.v4.view;

/** Stand-in for the Android support library's WindowInsetsCompat: a view over the AndroidX one it became (androidx.core.view.WindowInsetsCompat). */
public class WindowInsetsCompat {
    private final androidx.core.view.WindowInsetsCompat mInsets;

    WindowInsetsCompat(androidx.core.view.WindowInsetsCompat insets) {
        mInsets = insets;
    }

    androidx.core.view.WindowInsetsCompat unwrap() {
        return mInsets;
    }

    public int getSystemWindowInsetTop() {
        return mInsets.getSystemWindowInsetTop();
    }

    public WindowInsetsCompat consumeSystemWindowInsets() {
        return new WindowInsetsCompat(mInsets.consumeSystemWindowInsets());
    }
}
