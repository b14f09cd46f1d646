package android.support.v4.widget;

/** Stand-in for the Android support library's NestedScrollView: the AndroidX one it became (androidx.core.widget.NestedScrollView). */
public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(android.content.Context context) {
        super(context);
    }

    public NestedScrollView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }
}
