/*
 * Shows confirm and list dialogs with the platform AlertDialog on the given activity. Nothing is
 * shown when that activity is null or finishing. The short confirm form fills in the system OK and
 * Cancel texts and delegates to the long form.
 */
package com.talvario.commonview.interf.impl;

import android.app.Activity;
import android.app.AlertDialog;

import com.talvario.commonview.interf.IDialogKit;

/**
 * 系统AlertDialog实现的对话框UIKit
 */
public class DefaultDialogKit implements IDialogKit {

    @Override
    public void alertConfirm(Activity activity, CharSequence title, CharSequence msg,
                             OnDialogClickListener confirmListener, OnDialogClickListener cancelListener) {
        // With a null activity both texts are null, and the long form returns at once.
        alertConfirm(activity, title, msg, activity == null ? null : activity.getString(android.R.string.ok),
                activity == null ? null : activity.getString(android.R.string.cancel), confirmListener, cancelListener);
    }

    @Override
    public void alertConfirm(Activity activity, CharSequence title, CharSequence msg, CharSequence confirmTxt,
                             CharSequence cancelTxt, OnDialogClickListener confirmListener,
                             OnDialogClickListener cancelListener) {
        // A dialog on a finishing window would leak or crash, so nothing is shown then.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Either listener may be null, and the button still closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(confirmTxt, (dialog, which) -> {
                    if (confirmListener != null) {
                        confirmListener.onClick();
                    }
                })
                .setNegativeButton(cancelTxt, (dialog, which) -> {
                    if (cancelListener != null) {
                        cancelListener.onClick();
                    }
                })
                .show();
    }

    @Override
    public void alertSelection(Activity activity, CharSequence[] options, CharSequence title,
                               OnDialogSelectListener listener) {
        // A null options array shows no dialog at all rather than an empty list.
        if (activity == null || activity.isFinishing() || options == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(options, (dialog, which) -> {
                    if (listener != null) {
                        listener.onSelect(which);
                    }
                })
                .show();
    }
}
