/*
 * Final utility class with one static dispatch method that takes a common-dialog callback, the
 * dialog fragment and its entry.
 */
package com.talvario.popresource.commonpop.interfaces;

import androidx.fragment.app.DialogFragment;

import com.talvario.popresource.commonpop.CommonDialogEntry;

public final class CommonDialogCallbackHelper {

    public static void dispatchCommonDialog(ICommonDialogCallback callback, DialogFragment fragment, CommonDialogEntry entry) {
    }

}
