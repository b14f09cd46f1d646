/*
 * Draws a horizontal ruler with one vertical indicator for each integer from the minimum to the
 * maximum value, spaced a fixed interval apart. Values divisible by five get a longer line and
 * their number printed along the bottom edge. The measured width spans the whole range, while the
 * height comes from the parent's measure spec. Setters that change the range, spacing or indicator
 * width request a new layout as well as a redraw, and setters for colours, text size and height
 * ratios only redraw.
 */
package com.talvario.android.gallery.crop.views.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.talvario.android.gallery.utils.Utils;

/**
 * The ruler inside WheelViewChooser: one indicator per value from min to max, interval pixels
 * apart; every fifth is long and carries its value. Its width is the whole ruler, which the
 * chooser scrolls under its centre notch.
 */
public class WheelCoreView extends View {

    /**
     * The default range of -45 to 45 gives 91 indicators, and nine of them are long and labelled.
     */
    private int mMinValue = -45;
    private int mMaxValue = 45;
    private int mIndicatorInterval;
    private int mIndicatorWidth;
    private float mLongIndicatorHeightRatio = .6f;
    private float mShortIndicatorHeightRatio = .4f;
    private int mIndicatorColor = Color.WHITE;
    private int mTextColor = Color.WHITE;
    private float mTextSize;
    private boolean mIsTouchMode;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelCoreView(Context context) {
        super(context);
        mIndicatorInterval = Utils.dp2px(10);
        mIndicatorWidth = Utils.dp2px(1);
        mTextSize = Utils.dp2px(10);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the span times the interval, plus one indicator width so the last stroke
        // fits. With -45..45 and an interval of 10 px it is 90 * 10 + 1 = 901 px, and the last
        // line sits at x = 900.5, with its stroke ending at 901.
        int width = (mMaxValue - mMinValue) * mIndicatorInterval + mIndicatorWidth;
        setMeasuredDimension(width, getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        mIndicatorPaint.setColor(mIndicatorColor);
        mIndicatorPaint.setStrokeWidth(mIndicatorWidth);
        // Alpha is set after setColor because setColor replaces the whole colour, alpha included,
        // and would undo it.
        mIndicatorPaint.setAlpha(mIsTouchMode ? 255 : 180);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        for (int value = mMinValue; value <= mMaxValue; value++) {
            // The half-width offset puts the first stroke's left edge at x = 0 rather than cutting
            // it in half.
            float x = (value - mMinValue) * mIndicatorInterval + mIndicatorWidth / 2f;
            // Java's remainder is zero for negative multiples too, so -45 and -5 are long while -3
            // (remainder -3) is short.
            boolean isLong = value % 5 == 0;
            float lineHeight = height * (isLong ? mLongIndicatorHeightRatio : mShortIndicatorHeightRatio);
            canvas.drawLine(x, 0, x, lineHeight, mIndicatorPaint);
            if (isLong) {
                // The baseline is lifted by the descent, so the glyphs' descenders stay inside the
                // bottom edge.
                canvas.drawText(String.valueOf(value), x, height - mTextPaint.descent(), mTextPaint);
            }
        }
    }

    /**
     * Reversed bounds are swapped, so (45, -45) gives -45..45. A layout pass is requested because
     * the width depends on the range.
     */
    public void setValueRange(int min, int max) {
        mMinValue = Math.min(min, max);
        mMaxValue = Math.max(min, max);
        requestLayout();
        invalidate();
    }

    public int getMinValue() {
        return mMinValue;
    }

    public int getMaxValue() {
        return mMaxValue;
    }

    public void setIndicatorIntervalDistance(int interval) {
        // Zero or negative intervals are ignored, so successive indicators always move right.
        if (interval > 0) {
            mIndicatorInterval = interval;
            requestLayout();
            invalidate();
        }
    }

    public int getIndicatorIntervalWidth() {
        return mIndicatorInterval;
    }

    public void setIndicatorWidth(int width) {
        mIndicatorWidth = width;
        requestLayout();
        invalidate();
    }

    public float getIndicatorWidth() {
        return mIndicatorWidth;
    }

    /**
     * Both values are fractions of the view height, for example 0.6 of a 50 px view gives a 30 px
     * long line. Only a redraw is needed because the width does not change.
     */
    public void setIndicatorHeight(float longHeightRatio, float shortHeightRatio) {
        mLongIndicatorHeightRatio = longHeightRatio;
        mShortIndicatorHeightRatio = shortHeightRatio;
        invalidate();
    }

    public float getLongIndicatorHeightRatio() {
        return mLongIndicatorHeightRatio;
    }

    public float getShortIndicatorHeightRatio() {
        return mShortIndicatorHeightRatio;
    }

    public void setIndicatorColor(int color) {
        mIndicatorColor = color;
        invalidate();
    }

    public int getIndicatorColor() {
        return mIndicatorColor;
    }

    public void setTextColor(int color) {
        mTextColor = color;
        invalidate();
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextSize(int size) {
        mTextSize = size;
        invalidate();
    }

    public float getTextSize() {
        return mTextSize;
    }

    /** While the user drags the ruler its indicators show at full strength. */
    public void setIsTouchMode(boolean touchMode) {
        // The flag only takes effect at the next onDraw, since no redraw is requested here.
        mIsTouchMode = touchMode;
    }
}
