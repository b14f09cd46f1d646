/*
 * Shows a text message briefly or for longer.
 */
package com.talvario.commonview.interf;

/**
 * 通用Toast UIKit
 */
public interface IToastKit {

    void showShort(CharSequence text);

    void showLong(CharSequence text);
}
