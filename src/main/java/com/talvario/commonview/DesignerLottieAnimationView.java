/*
 * Lottie view that pauses a running animation when it stops being visible and resumes it when it
 * becomes visible again, using a flag to remember whether it was running.
 */
package com.talvario.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;

public class DesignerLottieAnimationView extends LottieAnimationView {


    private volatile boolean mWasAnimating;

    public DesignerLottieAnimationView(Context context) {
        super(context);
    }

    public DesignerLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DesignerLottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            if (getDrawable()!=null && mWasAnimating) {
                resumeAnimation();
            }
        } else {
            // The flag is set only when a running animation is paused here; any hide while not
            // animating clears it, so an animation stopped before hiding stays stopped when shown.
            if (getDrawable()!=null && isAnimating()) {
                mWasAnimating = true;
                pauseAnimation();
            } else {
                mWasAnimating = false;
            }
        }
    }
}
