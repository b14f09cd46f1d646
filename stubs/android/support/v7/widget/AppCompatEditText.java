package android.support.v7.widget;

/** Stand-in for the Android support library's AppCompatEditText: the AndroidX one it became (androidx.appcompat.widget.AppCompatEditText). */
public class AppCompatEditText extends androidx.appcompat.widget.AppCompatEditText {
    public AppCompatEditText(android.content.Context context) {
        super(context);
    }

    public AppCompatEditText(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatEditText(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
