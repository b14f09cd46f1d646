package com.talvario.android.designerbusiness.popresource.interfaces;

import android.app.Activity;

import com.talvario.android.designerbusiness.popresource.entry.CustomPopEntry;

/**
 * Renders a CustomPopEntry. show is given the callback so the implementation can report the
 * dialog's events. update refreshes a shown dialog.
 */
public interface IPopDialogShow {

    /**
     * show dialog
     * @param activity
     * @param customPopEntry
     * @param callback
     */
    void show(Activity activity, CustomPopEntry customPopEntry, OpPopDialogCallback callback);

    /**
     * update dialog
     * @param customPopEntry
     */
    void update(CustomPopEntry customPopEntry);
}
