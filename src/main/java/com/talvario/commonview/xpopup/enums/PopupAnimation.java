package com.talvario.commonview.xpopup.enums;

/**
 * How a popup's content enters and leaves.
 */
public enum PopupAnimation {
    ScaleAlphaFromCenter,
    TranslateFromLeft,
    TranslateFromRight,
    TranslateFromTop,
    TranslateFromBottom,
    NoAnimation
}
