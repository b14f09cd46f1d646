package android.support.v7.widget;

/** Stand-in for the Android support library's AppCompatCheckedTextView: the AndroidX one it became (androidx.appcompat.widget.AppCompatCheckedTextView). */
public class AppCompatCheckedTextView extends androidx.appcompat.widget.AppCompatCheckedTextView {
    public AppCompatCheckedTextView(android.content.Context context) {
        super(context);
    }

    public AppCompatCheckedTextView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatCheckedTextView(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
