package com.talvario.commonview.xpopup.animator;

import android.view.View;

import com.talvario.commonview.xpopup.enums.PopupAnimation;

/**
 * Moves a popup's content in on show and out on dismiss.
 */
public abstract class PopupAnimator {
    protected final View targetView;
    protected final PopupAnimation popupAnimation;

    public PopupAnimator(View target, PopupAnimation popupAnimation) {
        this.targetView = target;
        this.popupAnimation = popupAnimation;
    }

    /**
     * Puts the content at its start position, before it is first shown.
     */
    public abstract void initAnimator();

    public abstract void animateShow();

    public abstract void animateDismiss();
}
