package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Stand-in for the Android support library's CardView: the AndroidX one it became. */
public class CardView extends androidx.cardview.widget.CardView {
    public CardView(Context context) {
        super(context);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
