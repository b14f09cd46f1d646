/*
 * Slides a popup's content in from one edge by setting its translation. initAnimator puts it just
 * off that edge, animateShow moves it to translation zero, and animateDismiss moves it back, each
 * over XPopup's duration. Offsets are computed from the view's current layout, which BasePopupView
 * gets by calling these from a posted runnable.
 */
package com.talvario.commonview.xpopup.animator;

import android.view.View;

import com.talvario.commonview.xpopup.XPopup;
import com.talvario.commonview.xpopup.enums.PopupAnimation;

/**
 * Slides the content in from the side the animation names and back out to it.
 */
public class TranslateAnimator extends PopupAnimator {

    public TranslateAnimator(View target, PopupAnimation popupAnimation) {
        super(target, popupAnimation);
    }

    private float startX() {
        switch (popupAnimation) {
            case TranslateFromLeft:
                // Example: a view whose right edge is at 300 gets translation -300, so its right
                // edge lands on the parent's left edge.
                return -targetView.getRight();
            case TranslateFromRight:
                View parent = (View) targetView.getParent();
                // Example: parent width 1080 and view left 800 give 280, which puts the view's
                // left edge on the parent's right edge. Without a parent, the view's own width is
                // used.
                return parent == null ? targetView.getWidth() : parent.getWidth() - targetView.getLeft();
            default:
                // Other animations, including the vertical ones, leave X at 0.
                return 0;
        }
    }

    private float startY() {
        switch (popupAnimation) {
            case TranslateFromTop:
                return -targetView.getBottom();
            case TranslateFromBottom:
                View parent = (View) targetView.getParent();
                return parent == null ? targetView.getHeight() : parent.getHeight() - targetView.getTop();
            default:
                return 0;
        }
    }

    @Override
    public void initAnimator() {
        targetView.setTranslationX(startX());
        targetView.setTranslationY(startY());
    }

    @Override
    public void animateShow() {
        targetView.animate().translationX(0).translationY(0).setDuration(XPopup.getAnimationDuration()).start();
    }

    @Override
    public void animateDismiss() {
        targetView.animate().translationX(startX()).translationY(startY()).setDuration(XPopup.getAnimationDuration()).start();
    }
}
