package com.allemex.businessimpl.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A page indicator drawn as a rounded track with a stick on it: the track is split into
 * totalCount equal parts and the stick covers the part of curIndex. Nothing is drawn for fewer
 * than two pages.
 */
public class YStickIndicator extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint stickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int curIndex;
    private int totalCount;

    public YStickIndicator(Context context) {
        this(context, null);
    }

    public YStickIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YStickIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(0x33000000);
        stickPaint.setColor(Color.WHITE);
    }

    public int getCurIndex() {
        return curIndex;
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
        invalidate();
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        invalidate();
    }

    /** Sets the page and the page count together, with one redraw. */
    public void initInvalidateTotal(int curIndex, int totalCount) {
        this.curIndex = curIndex;
        this.totalCount = totalCount;
        invalidate();
    }

    /** The stick's left and right edge for the current page, in this view's coordinates. */
    RectF stickBounds() {
        float part = getWidth() / (float) Math.max(totalCount, 1);
        int index = Math.max(0, Math.min(curIndex, totalCount - 1));
        return new RectF(index * part, 0, (index + 1) * part, getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (totalCount < 2) {
            return;
        }
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        canvas.drawRoundRect(stickBounds(), radius, radius, stickPaint);
    }
}
