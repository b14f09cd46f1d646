package android.support.v7.widget;

/** Stand-in for the Android support library's LinearLayoutManager: the AndroidX one it became (androidx.recyclerview.widget.LinearLayoutManager). */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {
    /** The form a layout's app:layoutManager attribute makes it with. */
    public LinearLayoutManager(android.content.Context context, android.util.AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LinearLayoutManager(android.content.Context context) {
        super(context);
    }

    public LinearLayoutManager(android.content.Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
