package com.taobao.taopai.business.record.recordline;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the video SDK's segmented timeline drawable: lays the adapter's entries side by
 * side from the left, each as wide as its length (key 2) is of the chart's total (key 0), and
 * draws each with the adapter's drawable for it.
 */
public class TPSegmentedDrawable extends Drawable {

    private TPChartAdapter adapter;
    private final Rect segment = new Rect();

    public void setAdapter(TPChartAdapter adapter) {
        this.adapter = adapter;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        Rect bounds = getBounds();
        float total = adapter.getFloat(0);
        if (total <= 0 || bounds.isEmpty()) {
            return;
        }
        float left = bounds.left;
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            float width = adapter.getFloat(i, 2) / total * bounds.width();
            float right = Math.min(left + width, bounds.right);
            Drawable d = adapter.getDrawable(i);
            if (d != null && right > left) {
                segment.set(Math.round(left), bounds.top, Math.round(right), bounds.bottom);
                d.setBounds(segment);
                d.draw(canvas);
            }
            left = right;
        }
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
