/*
 * Text view that enters edit mode when clicked and pulses a rectangle over its whole area. During
 * each pulse the rectangle's alpha rises along an accelerating curve for 300 ms, and every frame
 * invalidates to keep the animation going. Once a pulse has run its time, a restart is posted 500
 * ms later, so the pulse repeats for as long as edit mode is on. editDone clears the flag so no
 * further restart is scheduled.
 */
package com.taobao.gpuviewx.view;

import android.util.DisplayMetrics;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;

import com.taobao.gpuviewx.base.gl.Color;
import com.taobao.gpuviewx.base.gl.GLCanvas;

public class GPUEditTextView extends GPUTextView {
    private boolean mIsInEditMode = false;
    private long mAnimationDuration = 300;
    private long mAnimationTime;
    private final Color mEditColor = new Color(0xffaaaa44);
    private Interpolator mInterpolator = new AccelerateInterpolator();

    /**
     * init with display metrics
     *
     * @param displayMetrics display size and density
     */
    public GPUEditTextView(DisplayMetrics displayMetrics) {
        super(displayMetrics);

        setOnClickListener(view -> {
            mIsInEditMode = true;
            mAnimationTime = System.currentTimeMillis();
            invalidate();
        });
    }

    public void editDone() {
        mIsInEditMode = false;
    }

    private void animationEnd() {
        if (mIsInEditMode) {
            // The restart runs 500 ms later and only resets the start time and redraws, so the gap
            // between pulses has no rectangle.
            postWorkRunnableDelayed(() -> {
                mAnimationTime = System.currentTimeMillis();
                invalidate();
            }, 500);
        }
    }

    @Override
    protected void onRender(GLCanvas glCanvas, boolean sizeChanged) {
        super.onRender(glCanvas, sizeChanged);

        if (mIsInEditMode) {
            // Elapsed time since the click or the last restart.
            long animationTime = System.currentTimeMillis() - mAnimationTime;
            if (animationTime <= mAnimationDuration) {
                // Alpha is the interpolated fraction. At 150 of 300 ms the fraction is 0.5, and
                // the default AccelerateInterpolator squares it, giving alpha 0.25.
                mEditColor.a = mInterpolator.getInterpolation((float) animationTime / mAnimationDuration);
                glCanvas.drawRectangle(0, 0, v_size.width, v_size.height, 4, mEditColor, false);
                invalidate();
            } else {
                // No invalidate is requested here; the next pulse starts only through the delayed
                // runnable.
                animationEnd();
            }
        }
    }
}
