/*
 * Implements every XPopupCallback method as a no-op, so callers override only what they need.
 */
package com.talvario.commonview.xpopup.interfaces;

import com.talvario.commonview.xpopup.core.BasePopupView;

/**
 * XPopupCallback with nothing done; override what is needed.
 */
public class SimpleCallback implements XPopupCallback {
    @Override
    public void onCreated(BasePopupView popupView) {
    }

    @Override
    public void beforeShow(BasePopupView popupView) {
    }

    @Override
    public void onShow(BasePopupView popupView) {
    }

    @Override
    public void onDismiss(BasePopupView popupView) {
    }

    @Override
    public boolean onBackPressed(BasePopupView popupView) {
        // Returning false lets the popup's dismissOnBackPressed option decide.
        return false;
    }
}
