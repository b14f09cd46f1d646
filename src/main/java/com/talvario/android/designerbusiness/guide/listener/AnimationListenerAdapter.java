/*
 * Abstract AnimationListener with empty start and repeat handlers, so a subclass only has to
 * implement onAnimationEnd, which stays abstract.
 */
package com.talvario.android.designerbusiness.guide.listener;

import android.view.animation.Animation;

/**
 * Simple class from {@link Animation.AnimationListener}.
 */
public abstract class AnimationListenerAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
