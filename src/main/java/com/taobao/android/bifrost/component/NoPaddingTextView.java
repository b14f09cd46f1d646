/*
 * TextView that can scale line spacing by the measured height of its current text rather than by
 * the font's own line spacing.
 */
package com.taobao.android.bifrost.component;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class NoPaddingTextView extends TextView {
    public NoPaddingTextView(Context context) {
        super(context);
    }

    public NoPaddingTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoPaddingTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLineSpacingNoPadding(float add, float mul){
        int fontSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, getTextSize(), getResources().getDisplayMetrics());

        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Rect bounds = new Rect();
        // Bounds are measured on the text set at call time, so the result depends on calling this
        // after setText.
        paint.getTextBounds(getText().toString(), 0, getText().length(), bounds);

        float line_height = paint.getFontSpacing();

        // The multiplier becomes glyph-bounds height times mul divided by font spacing; bounds 30
        // px tall, mul 1.2 and spacing 40 px give 0.9.
        setLineSpacing(add, Math.abs(bounds.top - bounds.bottom) * mul / line_height);
    }
}
