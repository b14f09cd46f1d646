/** Stand-in for XPopup's PopupInfo: the settings an XPopup.Builder gives its popup. */
package com.lxj.xpopup.core;

import android.graphics.PointF;
import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
    public View atView;
    public View watchView;
    /** Where watchView was last touched, on screen. */
    public PointF touchPoint;
    public Boolean isDismissOnBackPressed = true;
    public Boolean isDismissOnTouchOutside = true;
    public Boolean hasShadowBg = true;
    public Boolean hasStatusBar = true;
    public boolean isDestroyOnDismiss = false;
    public PopupAnimation popupAnimation;
    public PopupPosition popupPosition;
    public XPopupCallback xPopupCallback;
    public int animationDuration = -1;
    public int offsetX;
    public int offsetY;

    public View getAtView() {
        return atView;
    }
}
