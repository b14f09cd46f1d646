/*
 * Builds the fade-in and fade-out animator sets for a toast's view, each animating alpha between 0
 * and 1 over 160 ms; the caller starts the returned set and may first attach listeners, as the
 * toast handler does when hiding.
 */
package com.taobao.homeai.view.toast;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.taobao.homeai.view.IHomeToast;

public class AnimationUtils {

    public static AnimatorSet getShowAnimation(IHomeToast drawer) {
        AnimatorSet drawerSet = new AnimatorSet();
        drawerSet.playTogether(
                ObjectAnimator.ofFloat(drawer.getView(), "alpha", (float)0.0, 1.0f)
        );
        drawerSet.setDuration(160);
        return drawerSet;
    }

    public static AnimatorSet getHideAnimation(IHomeToast drawer) {
        AnimatorSet drawerSet = new AnimatorSet();
        drawerSet.playTogether(
                ObjectAnimator.ofFloat(drawer.getView(), "alpha", 1.0f, (float)0.0 )
        );
        drawerSet.setDuration(160);
        return drawerSet;
    }

}
