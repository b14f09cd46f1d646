package android.support.v7.widget;

/** Stand-in for the Android support library's Toolbar: the AndroidX one it became (androidx.appcompat.widget.Toolbar). */
public class Toolbar extends androidx.appcompat.widget.Toolbar {
    public Toolbar(android.content.Context context) {
        super(context);
    }

    public Toolbar(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public Toolbar(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }}
