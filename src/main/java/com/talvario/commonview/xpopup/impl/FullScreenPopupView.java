/*
 * Lets the container fill the whole layer, so the content covers the activity and there is no area
 * left for outside taps.
 */
package com.talvario.commonview.xpopup.impl;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.talvario.commonview.xpopup.core.BasePopupView;

/**
 * A popup that covers the whole screen.
 */
public class FullScreenPopupView extends BasePopupView {
    protected FrameLayout fullPopupContainer;

    public FullScreenPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout createContainer(Context context) {
        fullPopupContainer = new FrameLayout(context);
        return fullPopupContainer;
    }

    @Override
    protected LayoutParams containerLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }
}
