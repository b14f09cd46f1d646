package com.taobao.taopai.business.record.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/** Stand-in for the video SDK's DrawableCenterTextView: a text view whose left drawable and text are drawn centred together. */
public class DrawableCenterTextView extends TextView {
    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float contentWidth = getPaint().measureText(getText().toString()) + left.getBounds().width()
                    + getCompoundDrawablePadding();
            canvas.save();
            canvas.translate(Math.max(0, (getWidth() - contentWidth) / 2 - getPaddingLeft()), 0);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }
}
