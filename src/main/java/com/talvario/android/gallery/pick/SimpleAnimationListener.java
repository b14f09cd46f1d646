package com.talvario.android.gallery.pick;

import android.view.animation.Animation;

/**
 * An animation listener that does nothing; override the callbacks that matter.
 */
public class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
