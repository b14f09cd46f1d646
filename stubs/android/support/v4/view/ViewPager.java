package android.support.v4.view;

/** Stand-in for the Android support library's ViewPager: the AndroidX one it became (androidx.viewpager.widget.ViewPager). */
public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(android.content.Context context) {
        super(context);
    }

    public ViewPager(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }}
