/*
 * Runs a one-shot vertical slide animation on a view.
 */
package com.valrinor.common.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class AnimHandler {

    /**
     * startScale and endScale are the start and end translationY values in pixels. The move lasts
     * 300 ms and slows toward its end.
     */
    public static void startTranslationAnim(View view, float startScale, float endScale){
        ObjectAnimator translationAnim = ObjectAnimator.ofFloat(view, "translationY", startScale, endScale);

        AnimatorSet mAnimationSet = new AnimatorSet();
        mAnimationSet.play(translationAnim);
        mAnimationSet.setDuration(300);
        mAnimationSet.setInterpolator(new DecelerateInterpolator());
        mAnimationSet.start();
    }
}
