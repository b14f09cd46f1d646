/*
 * Base callback whose onShow forwards to PopDialogDispatcher.dispatchShow with itself and the
 * entry, while the other three events do nothing. A subclass can override only the events it
 * needs, but an onShow override that skips super also skips the dispatch.
 */
package com.talvario.android.designerbusiness.popresource.interfaces;

import com.talvario.android.designerbusiness.popresource.entry.CustomPopEntry;

public class SimplePopDialogCallback implements OpPopDialogCallback {

    @Override
    public void onShow(CustomPopEntry customPopEntry) {
        PopDialogDispatcher.dispatchShow(this,customPopEntry);
    }

    @Override
    public void onConfirm(CustomPopEntry customPopEntry) {

    }

    @Override
    public void onCancel(CustomPopEntry customPopEntry) {

    }

    @Override
    public void onDismiss(CustomPopEntry customPopEntry) {

    }
}
