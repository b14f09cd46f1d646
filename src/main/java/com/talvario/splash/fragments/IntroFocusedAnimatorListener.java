package com.talvario.splash.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.fragment.app.Fragment;

import com.talvario.splash.interfaces.IIntroFlowController;

/**
 * Ends the first intro page when its focused animation has played: the host moves on to the next
 * page. Only hosts that implement IIntroFlowController are told.
 */
class IntroFocusedAnimatorListener extends AnimatorListenerAdapter {

    private final Fragment fragment;

    IntroFocusedAnimatorListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The listener stays on the view, so it is removed to tell the host once.
        if (animation != null) {
            animation.removeListener(this);
        }
        if (fragment.getActivity() instanceof IIntroFlowController) {
            ((IIntroFlowController) fragment.getActivity()).onIntroFlowFinished();
        }
    }
}
