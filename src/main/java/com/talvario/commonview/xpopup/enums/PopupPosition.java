package com.talvario.commonview.xpopup.enums;

/**
 * Where a popup sits: beside its anchor view (attach popups) or on which side (drawers).
 */
public enum PopupPosition {
    Left, Right, Top, Bottom
}
