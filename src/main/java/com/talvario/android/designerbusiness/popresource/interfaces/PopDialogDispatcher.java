package com.talvario.android.designerbusiness.popresource.interfaces;

import android.util.Log;

import com.talvario.android.designerbusiness.popresource.entry.CustomPopEntry;

/**
 * Where the default pop callbacks report a dialog that went on screen: the show is written to
 * the log under the pop's alert id.
 */
public final class PopDialogDispatcher {

    private static final String TAG = "PopDialogDispatcher";

    private PopDialogDispatcher() {
    }

    public static void dispatchShow(OpPopDialogCallback callback, CustomPopEntry entry) {
        Log.d(TAG, "pop shown: " + (entry == null ? "null" : entry.alertId)
                + " by " + (callback == null ? "null" : callback.getClass().getName()));
    }
}
