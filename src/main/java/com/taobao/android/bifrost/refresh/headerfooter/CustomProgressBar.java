/*
 * Draws one arc whose length is mSweep and whose start is turned by mRotation. Refresh views drive
 * it through setProgress while pulling and through the loading start and stop calls. While
 * loading, setProgress is ignored, the arc keeps its full 270 degrees and a repeating animator
 * spins it. Stopping clears both values, so nothing is drawn until the next pull.
 */
package com.taobao.android.bifrost.refresh.headerfooter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The round progress mark of the refresh header and load footer: an arc that grows while the view
 * is pulled and turns round while loading.
 */
public class CustomProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private ValueAnimator mLoadingAnimator;
    private int mPullDownDistance;
    private float mSweep;
    private float mRotation;
    private boolean mLoading;

    public CustomProgressBar(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * density);
        // Stroke defaults are 2 dp wide, grey and round-ended; setPaintColor can change the colour
        // later.
        mPaint.setColor(Color.parseColor("#999999"));
        mPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setPaintColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    /**
     * Whether the arc shows before any pull.
     */
    public void isInitShow(boolean isShow) {
        mSweep = isShow ? 270f : 0f;
        invalidate();
    }

    /**
     * The pull distance over which the arc grows to its full length.
     */
    public void setPullDownDistance(int distance) {
        mPullDownDistance = distance;
    }

    /**
     * Grows the arc to the share of the pull distance that offset covers.
     */
    public void setProgress(int offset) {
        // Without a positive pull distance there is nothing to divide by, so the arc stays as it
        // was.
        if (mLoading || mPullDownDistance <= 0) {
            return;
        }
        // The share is clamped to 0..1. With a distance of 200, an offset of 100 gives 135 degrees
        // and 300 gives the full 270.
        mSweep = 270f * Math.max(0f, Math.min(1f, offset / (float) mPullDownDistance));
        invalidate();
    }

    public void startLoadingAnimaton() {
        mLoading = true;
        mSweep = 270f;
        setVisibility(VISIBLE);
        // The animator is built once and reused, so repeated starts do not stack listeners.
        if (mLoadingAnimator == null) {
            mLoadingAnimator = ValueAnimator.ofFloat(0f, 360f);
            mLoadingAnimator.setDuration(800);
            // One 360-degree turn every 800 ms at a steady rate, repeating until cancelled.
            mLoadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mLoadingAnimator.setInterpolator(new LinearInterpolator());
            mLoadingAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mRotation = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
        }
        if (!mLoadingAnimator.isRunning()) {
            mLoadingAnimator.start();
        }
    }

    public void stopLoadingAnimation() {
        mLoading = false;
        if (mLoadingAnimator != null) {
            mLoadingAnimator.cancel();
        }
        mRotation = 0f;
        mSweep = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the endless animator when the view leaves the window, so it stops invalidating a
        // detached view.
        if (mLoadingAnimator != null) {
            mLoadingAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mSweep <= 0f) {
            return;
        }
        // Inset by the stroke width so the thick line is not cut at the edges.
        float inset = mPaint.getStrokeWidth();
        mBounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // The minus 90 starts the arc at twelve o'clock before any rotation.
        canvas.drawArc(mBounds, mRotation - 90f, mSweep, false, mPaint);
    }
}
