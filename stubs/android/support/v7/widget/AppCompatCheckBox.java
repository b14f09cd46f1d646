package android.support.v7.widget;

/** Stand-in for the Android support library's AppCompatCheckBox: the AndroidX one it became (androidx.appcompat.widget.AppCompatCheckBox). */
public class AppCompatCheckBox extends androidx.appcompat.widget.AppCompatCheckBox {
    public AppCompatCheckBox(android.content.Context context) {
        super(context);
    }

    public AppCompatCheckBox(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatCheckBox(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
