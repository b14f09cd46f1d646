/*
 * Anchors a full-width, wrap-height container to the bottom of the layer and slides the content up
 * on show. The animator's start offset is the container's height minus the content's top, so the
 * content begins shifted down by that distance.
 */
package com.talvario.commonview.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.talvario.commonview.xpopup.animator.PopupAnimator;
import com.talvario.commonview.xpopup.animator.TranslateAnimator;
import com.talvario.commonview.xpopup.enums.PopupAnimation;

/**
 * A popup across the bottom of the screen that slides up.
 */
public class BottomPopupView extends BasePopupView {
    protected FrameLayout bottomPopupContainer;

    public BottomPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout createContainer(Context context) {
        bottomPopupContainer = new FrameLayout(context);
        return bottomPopupContainer;
    }

    @Override
    protected LayoutParams containerLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        // Called after init, so getPopupImplView returns the inflated content when the subclass
        // has a layout.
        return new TranslateAnimator(getPopupImplView(), PopupAnimation.TranslateFromBottom);
    }
}
