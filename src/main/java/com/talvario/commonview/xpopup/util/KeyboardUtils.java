/*
 * Opens or closes the soft keyboard through the system InputMethodManager. Each method does
 * nothing for a null view or a missing service.
 */
package com.talvario.commonview.xpopup.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard for an input view.
 */
public class KeyboardUtils {

    public static void showSoftInput(View view) {
        if (view == null) {
            return;
        }
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // The view is made focusable and given focus before the input method is asked to show the
        // keyboard for it.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so the view must still be attached. BasePopupView
            // calls this before removing the layer.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
