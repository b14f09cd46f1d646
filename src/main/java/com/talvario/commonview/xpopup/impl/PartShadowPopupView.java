package com.talvario.commonview.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.talvario.commonview.xpopup.core.BasePopupView;

/**
 * A full-width popup right below its anchor view (popupInfo.atView); only the part of the screen
 * below the anchor is dimmed, so the anchor stays usable.
 */
public class PartShadowPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout createContainer(Context context) {
        attachPopupContainer = new FrameLayout(context);
        return attachPopupContainer;
    }

    @Override
    protected LayoutParams containerLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void positionContainer(FrameLayout container) {
        super.positionContainer(container);
        View anchor = popupInfo.atView;
        if (anchor == null) {
            return;
        }
        int[] layer = new int[2];
        getLocationInWindow(layer);
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        int below = at[1] - layer[1] + anchor.getHeight() + popupInfo.offsetY;
        // The layer starts below the anchor: taps on the anchor area reach the page again.
        setY(below);
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = Math.max(0, ((View) getParent()).getHeight() - below);
        setLayoutParams(lp);
        if (popupInfo.hasShadowBg) {
            setBackgroundColor(0x7F000000);
        } else {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
