/*
 * Lets the view's height be animated down to a fraction of the first height it was given.
 * onMeasure records that baseline once. shrinkHeight animates the layout params height from the
 * current height to baseline times ratio. A request made before the baseline exists is stored, and
 * onMeasure posts it once the baseline is set; only the latest early request is kept.
 */
package com.taobao.android.tbsku.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HeightMutableFrameLayout extends FrameLayout {
    /**
     * Baseline set once, at the first pass where a positive height is known; later resizes do not
     * change it.
     */
    private int mInitHeight;
    private boolean mPendingShrinkHeight;
    private float mPendingShrinkHeightRatio;
    private ValueAnimator mLastAnimator;

    public HeightMutableFrameLayout(@NonNull Context context) {
        super(context);
    }

    public HeightMutableFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightMutableFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void postShrinkHeight(final float heightRatio) {
        post(new Runnable() {
            @Override
            public void run() {
                shrinkHeight(heightRatio);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Before the first layout getHeight() is 0, so the measured height stands in.
        int height = getHeight();
        int measureHeight = getMeasuredHeight();
        if (height == 0 && measureHeight != 0) {
            height = measureHeight;
        }
        if (mInitHeight == 0 && height > 0) {
            mInitHeight = height;
            // The pending shrink is posted to run later instead of animating from within measure;
            // the ratio is reset to -0.01, a value shrinkHeight rejects.
            if (mPendingShrinkHeight) {
                postShrinkHeight(mPendingShrinkHeightRatio);
                mPendingShrinkHeight = false;
                mPendingShrinkHeightRatio = -0.01f;
            }
        }
    }

    /**
     * 缩小高度
     * @param heightRatio 目标高度与初始高度之比
     */
    public void shrinkHeight(float heightRatio) {
        // Ratios outside roughly [0, 1] are ignored; e.g. a baseline of 800 and a ratio of 0.5
        // animate to 400.
        if (heightRatio < 0.00001f || heightRatio > 1.00001f) {
            return;
        }
        if (mInitHeight <= 0) {
            mPendingShrinkHeight = true;
            mPendingShrinkHeightRatio = heightRatio;
            return;
        }
        // The running animation is cancelled so two animators do not write the height at once.
        if (mLastAnimator != null) {
            mLastAnimator.cancel();
        }
        int height = getHeight();
        // With no laid-out height it falls back to the params height; wrap_content and
        // match_parent are negative and end the call.
        if (height <= 0) {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params != null) {
                height = params.height; // 可能是 wrap_content
            }
        }
        int minHeight = (int)(mInitHeight * heightRatio);
        if (height <= 0) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(height, minHeight);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimation) {
                ViewGroup.LayoutParams params = getLayoutParams();
                if (params != null) {
                    params.height = (int)valueAnimation.getAnimatedValue();
                    setLayoutParams(params);
                }
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        mLastAnimator = animator;
    }
}
