/** Stand-in for the app-update SDK's ConfirmDialog: a title, a message, an accept and a cancel button. */
package com.taobao.update.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class ConfirmDialog {
    private final AlertDialog.Builder builder;
    private AlertDialog dialog;

    public ConfirmDialog(Context context, String title, String message, boolean cancelable) {
        builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable);
    }

    public void addAcceptButton(String text, final View.OnClickListener listener) {
        builder.setPositiveButton(text, (d, which) -> {
            if (listener != null) {
                listener.onClick(dialog == null ? null : dialog.getButton(which));
            }
        });
    }

    public void addCancelButton(String text) {
        builder.setNegativeButton(text, (d, which) -> d.dismiss());
    }

    public void show() {
        dialog = builder.create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
