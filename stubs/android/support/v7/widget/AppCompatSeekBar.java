package android.support.v7.widget;

/** Stand-in for the Android support library's AppCompatSeekBar: the AndroidX one it became (androidx.appcompat.widget.AppCompatSeekBar). */
public class AppCompatSeekBar extends androidx.appcompat.widget.AppCompatSeekBar {
    public AppCompatSeekBar(android.content.Context context) {
        super(context);
    }

    public AppCompatSeekBar(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatSeekBar(android.content.Context context, android.util.AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }}
