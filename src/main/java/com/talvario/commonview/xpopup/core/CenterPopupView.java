package com.talvario.commonview.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * A popup in the middle of the screen.
 */
public class CenterPopupView extends BasePopupView {
    protected FrameLayout centerPopupContainer;
    /** The layout that a subclass picks for its content before the content is added. */
    protected int bindLayoutId;

    public CenterPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout createContainer(Context context) {
        centerPopupContainer = new FrameLayout(context);
        return centerPopupContainer;
    }

    @Override
    protected LayoutParams containerLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }
}
