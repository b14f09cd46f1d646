/*
 * Holds one popup's options as plain mutable fields. The defaults give a dimmed popup that closes
 * on outside touch and on back, and keeps its content across dismisses.
 */
package com.talvario.commonview.xpopup.core;

import android.view.View;

import com.talvario.commonview.xpopup.enums.PopupPosition;
import com.talvario.commonview.xpopup.interfaces.XPopupCallback;

/**
 * The options a popup is shown with; XPopup.Builder fills it in.
 */
public class PopupInfo {
    public View atView;
    public boolean hasShadowBg = true;
    public boolean hasStatusBar = true;
    public boolean dismissOnTouchOutside = true;
    public boolean dismissOnBackPressed = true;
    public boolean autoOpenSoftInput = false;
    public boolean autoFocusEditText = true;
    public boolean isDestroyOnDismiss = false;
    public int offsetX;
    public int offsetY;
    /**
     * Null by default, which attach popups treat as below the anchor and drawers as the left side.
     */
    public PopupPosition popupPosition;
    public XPopupCallback xPopupCallback;
}
