package android.support.v4.view;

import android.view.View;

/** Stand-in for the Android support library's OnApplyWindowInsetsListener: told the window insets a view gets. */
public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets);
}
