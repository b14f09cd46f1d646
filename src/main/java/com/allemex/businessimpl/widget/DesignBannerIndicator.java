/*
 * Stores the page count, current page and both colours in fields whose setters each call
 * invalidate, so onDraw repaints from them on the next frame. Dot size comes from the view's
 * height alone, so the width must fit the whole row or the outer dots fall outside the view. A
 * current outside 0 to total minus one leaves every dot in the normal colour.
 */
package com.allemex.businessimpl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A banner's page dots, centred in a row: the current page's dot in the select colour, the others
 * in the normal colour. Nothing is drawn for fewer than two pages.
 */
public class DesignBannerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor = 0x66FFFFFF;
    private int selectColor = Color.WHITE;
    private int total;
    private int current;

    public DesignBannerIndicator(Context context) {
        this(context, null);
    }

    public DesignBannerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DesignBannerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTotal(int total) {
        this.total = total;
        invalidate();
    }

    public void setCurrent(int current) {
        this.current = current;
        invalidate();
    }

    public void setIndicatorNormalColor(int color) {
        this.normalColor = color;
        invalidate();
    }

    public void setIndicatorSelectColor(int color) {
        this.selectColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (total < 2) {
            return;
        }
        // Each dot is the view's height across and the dots are one diameter apart; e.g. height
        // 10, width 100, total 3 gives radius 5, gap 10 and a row 50 wide, so the centres fall at
        // 30, 50 and 70.
        float radius = getHeight() / 2f;
        float gap = radius * 2;
        float rowWidth = total * radius * 2 + (total - 1) * gap;
        float x = (getWidth() - rowWidth) / 2f + radius;
        for (int i = 0; i < total; i++) {
            paint.setColor(i == current ? selectColor : normalColor);
            canvas.drawCircle(x, radius, radius, paint);
            x += radius * 2 + gap;
        }
    }
}
