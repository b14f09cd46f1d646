package android.support.v4.view;

/** Stand-in for the Android support library's PagerAdapter: the AndroidX one it became. */
public abstract class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
}
