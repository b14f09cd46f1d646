package android.support.v7.widget;

/** Stand-in for the Android support library's DividerItemDecoration: the AndroidX one it became (androidx.recyclerview.widget.DividerItemDecoration). */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {
    public DividerItemDecoration(android.content.Context context, int orientation) {
        super(context, orientation);
    }
}
