/**
 * Stand-in for the mini-app video module's RangeBar: a bar of 15 steps with a left and a right
 * pin. Dragging the pin nearest the finger moves it to the nearest step, keeping the span at most
 * the set longest one, and tells the listener the pins' steps.
 */
package com.taobao.android.minivideo.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {
    public interface OnRangeBarChangeListener {
        void onRangeChanged(RangeBar rangeBar, int leftPinIndex, int rightPinIndex);
    }

    private static final int STEPS = 15;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeBarChangeListener listener;
    private int maxSpan = STEPS;
    private int leftIndex = 0;
    private int rightIndex = STEPS;
    private boolean draggingLeft;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setColor(0x66FFFFFF);
        pinPaint.setColor(0xFFFF5E17);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    /** The longest span, in steps; zero or less leaves it the whole bar. */
    public void setMaxDuration(int maxDuration) {
        maxSpan = maxDuration > 0 ? Math.min(maxDuration, STEPS) : STEPS;
        rightIndex = Math.min(rightIndex, leftIndex + maxSpan);
        invalidate();
    }

    public int getLeftIndex() {
        return leftIndex;
    }

    public int getRightIndex() {
        return rightIndex;
    }

    private float xOf(int index) {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * index / (float) STEPS;
    }

    private int indexAt(float x) {
        float width = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        int index = Math.round((x - getPaddingLeft()) / width * STEPS);
        return Math.max(0, Math.min(STEPS, index));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = indexAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingLeft = Math.abs(event.getX() - xOf(leftIndex)) <= Math.abs(event.getX() - xOf(rightIndex));
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                int left = leftIndex;
                int right = rightIndex;
                if (draggingLeft) {
                    left = Math.max(Math.min(index, right - 1), right - maxSpan);
                } else {
                    right = Math.min(Math.max(index, left + 1), left + maxSpan);
                }
                if (left != leftIndex || right != rightIndex) {
                    leftIndex = left;
                    rightIndex = right;
                    invalidate();
                    if (listener != null) {
                        listener.onRangeChanged(this, leftIndex, rightIndex);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f;
        canvas.drawRect(xOf(leftIndex), 0, xOf(rightIndex), getHeight(), barPaint);
        float radius = Math.max(4, getHeight() / 6f);
        canvas.drawCircle(xOf(leftIndex), mid, radius, pinPaint);
        canvas.drawCircle(xOf(rightIndex), mid, radius, pinPaint);
    }
}
