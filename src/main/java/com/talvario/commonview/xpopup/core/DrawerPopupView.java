package com.talvario.commonview.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.talvario.commonview.xpopup.animator.PopupAnimator;
import com.talvario.commonview.xpopup.animator.TranslateAnimator;
import com.talvario.commonview.xpopup.enums.PopupAnimation;
import com.talvario.commonview.xpopup.enums.PopupPosition;

/**
 * A full-height panel at the left edge, or at the right one with PopupPosition.Right.
 */
public class DrawerPopupView extends BasePopupView {
    protected FrameLayout drawerContentContainer;

    public DrawerPopupView(@NonNull Context context) {
        super(context);
        // As the library's drawer does, its layout is in place once it is built, so a subclass can bind it in its constructor.
        addInnerContent();
    }

    @Override
    protected FrameLayout createContainer(Context context) {
        drawerContentContainer = new FrameLayout(context);
        return drawerContentContainer;
    }

    private boolean atRight() {
        return popupInfo.popupPosition == PopupPosition.Right;
    }

    @Override
    protected LayoutParams containerLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START);
    }

    @Override
    protected void positionContainer(FrameLayout container) {
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.gravity = atRight() ? Gravity.END : Gravity.START;
        container.setLayoutParams(lp);
        super.positionContainer(container);
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return new TranslateAnimator(getPopupImplView(),
                atRight() ? PopupAnimation.TranslateFromRight : PopupAnimation.TranslateFromLeft);
    }
}
