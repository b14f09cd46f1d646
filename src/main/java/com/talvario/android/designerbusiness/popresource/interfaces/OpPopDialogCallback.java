/*
 * Receives the four events of one shown pop, each with its CustomPopEntry; IPopDialogShow.show is
 * given one such callback.
 */
package com.talvario.android.designerbusiness.popresource.interfaces;

import com.talvario.android.designerbusiness.popresource.entry.CustomPopEntry;

public interface OpPopDialogCallback {

    void onShow(CustomPopEntry customPopEntry);

    void onConfirm(CustomPopEntry customPopEntry);

    void onCancel(CustomPopEntry customPopEntry);

    void onDismiss(CustomPopEntry customPopEntry);
}
