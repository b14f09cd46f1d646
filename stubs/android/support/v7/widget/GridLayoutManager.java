package android.support.v7.widget;

/** Stand-in for the Android support library's GridLayoutManager: the AndroidX one it became (androidx.recyclerview.widget.GridLayoutManager). */
public class GridLayoutManager extends androidx.recyclerview.widget.GridLayoutManager {
    public GridLayoutManager(android.content.Context context, int spanCount) {
        super(context, spanCount);
    }

    public GridLayoutManager(android.content.Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
