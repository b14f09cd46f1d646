/*
 * Places a wrap-sized container next to an anchor view once the layer is laid out. It converts the
 * anchor's window position into the layer's coordinates and clamps the result, so the container
 * stays fully inside the layer.
 */
package com.talvario.commonview.xpopup.core;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.talvario.commonview.xpopup.enums.PopupPosition;

/**
 * A popup beside its anchor view (popupInfo.atView): below it, or above with PopupPosition.Top,
 * moved by offsetX/offsetY.
 */
public class AttachPopupView extends BasePopupView {
    protected FrameLayout attachPopupContainer;

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected FrameLayout createContainer(Context context) {
        attachPopupContainer = new FrameLayout(context);
        return attachPopupContainer;
    }

    @Override
    protected LayoutParams containerLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void positionContainer(FrameLayout container) {
        super.positionContainer(container);
        View anchor = popupInfo.atView;
        if (anchor == null) {
            // Without an anchor, the container stays at its layout position, the layer's top left.
            return;
        }
        int[] layer = new int[2];
        getLocationInWindow(layer);
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        // The layer's own window position is subtracted so the result is relative to the layer.
        // Example: an anchor at window y 400 in a layer at y 0 gives top 400.
        int left = at[0] - layer[0];
        int top = at[1] - layer[1];
        float x = left + popupInfo.offsetX;
        float y;
        if (popupInfo.popupPosition == PopupPosition.Top) {
            // Example: anchor top 400, container height 200 and offsetY 10 give y 190, which
            // leaves a 10 px gap above the anchor.
            y = top - container.getHeight() - popupInfo.offsetY;
        } else {
            y = top + anchor.getHeight() + popupInfo.offsetY;
        }
        // Kept inside the layer.
        x = Math.max(0, Math.min(x, getWidth() - container.getWidth()));
        // If the container is larger than the layer, min gives a negative bound and max then pins
        // the position to 0.
        y = Math.max(0, Math.min(y, getHeight() - container.getHeight()));
        container.setX(x);
        container.setY(y);
    }
}
