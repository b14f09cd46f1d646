package android.support.v7.widget;

/** Stand-in for the Android support library's StaggeredGridLayoutManager: the AndroidX one it became (androidx.recyclerview.widget.StaggeredGridLayoutManager). */
public class StaggeredGridLayoutManager extends androidx.recyclerview.widget.StaggeredGridLayoutManager {
    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }
}
