/*
 * Extends the custom pop callback with two notifications, one for when a common dialog is shown
 * and one for when it is closed, each given the fragment and its entry.
 */
package com.talvario.popresource.commonpop.interfaces;

import androidx.fragment.app.DialogFragment;

import com.talvario.popresource.commonpop.CommonDialogEntry;
import com.talvario.popresource.pop.interfaces.ICustomCallback;

public interface ICommonDialogCallback extends ICustomCallback{

    void onCommonDialogShown(DialogFragment dialogFragment, CommonDialogEntry commonDialogEntry);

    void onCommonDialogClosed(DialogFragment dialogFragment, CommonDialogEntry commonDialogEntry);
}
