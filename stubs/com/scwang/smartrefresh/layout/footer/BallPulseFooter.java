/** Stand-in for SmartRefreshLayout's BallPulseFooter: a load-more footer of three dots that pulse while loading. */
package com.scwang.smartrefresh.layout.footer;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class BallPulseFooter extends InternalAbstract implements RefreshFooter {

    protected int mNormalColor = 0xffeeeeee;
    protected int mAnimatingColor = 0xffe75946;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected ValueAnimator mAnimator;
    protected float mPhase;
    protected boolean mNoMoreData;

    public BallPulseFooter(@NonNull Context context) {
        this(context, null);
    }

    public BallPulseFooter(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        setWillNotDraw(false);
        setMinimumHeight((int) (60 * context.getResources().getDisplayMetrics().density));
        mPaint.setColor(mNormalColor);
    }

    public BallPulseFooter setAnimatingColor(@ColorInt int color) {
        mAnimatingColor = color;
        if (mAnimator != null) {
            mPaint.setColor(color);
        }
        invalidate();
        return this;
    }

    public BallPulseFooter setNormalColor(@ColorInt int color) {
        mNormalColor = color;
        if (mAnimator == null) {
            mPaint.setColor(color);
        }
        invalidate();
        return this;
    }

    public BallPulseFooter setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mNoMoreData) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float radius = 4 * density;
        float gap = 6 * density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        for (int i = 0; i < 3; i++) {
            // each dot runs a third of a cycle behind the one before it
            float scale = mAnimator == null ? 1f : 0.5f + 0.5f * (float) Math.abs(Math.sin(Math.PI * (mPhase - i / 3f)));
            canvas.drawCircle(cx + (i - 1) * (2 * radius + gap), cy, radius * scale, mPaint);
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        if (mAnimator != null) {
            return;
        }
        mPaint.setColor(mAnimatingColor);
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(750);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.addUpdateListener(animation -> {
            mPhase = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        mPaint.setColor(mNormalColor);
        invalidate();
        return 0;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        invalidate();
        return false;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            setNormalColor(colors[1]);
            setAnimatingColor(colors[1]);
        } else if (colors.length > 0) {
            // dots that stand out on the background
            int dot = Color.luminance(colors[0]) > 0.5f ? Color.DKGRAY : Color.WHITE;
            setNormalColor(dot);
            setAnimatingColor(dot);
        }
    }
}
