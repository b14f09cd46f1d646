package com.talvario.commonview.xpopup.interfaces;

import com.talvario.commonview.xpopup.core.BasePopupView;

/**
 * Lifecycle of a shown popup.
 */
public interface XPopupCallback {
    /**
     * Once, when the content has been built.
     */
    void onCreated(BasePopupView popupView);

    void beforeShow(BasePopupView popupView);

    void onShow(BasePopupView popupView);

    void onDismiss(BasePopupView popupView);

    /**
     * @return true when the back key was handled and the popup stays
     */
    boolean onBackPressed(BasePopupView popupView);
}
