/*
 * Shortcuts for a BaseDialog with a message and up to two buttons. Every variant goes through
 * createAndShowDialog, which shows the dialog before returning it, so callers get a visible dialog
 * they can dismiss later. The variants differ only in whether they pass a title, cancel text and
 * cancel listener, or null for each.
 */
package com.talvario.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.talvario.base.BaseDialog;

public class DialogUtils {

    /**
     * 弹出确认取消对话框
     */
    public static Dialog showConfirmDialog(Context context, CharSequence message, String sureText, String cancelText,
                                           DialogInterface.OnClickListener sureListener, DialogInterface.OnClickListener cancelListener) {
        return createAndShowDialog(context, null, message, sureText, cancelText, sureListener, cancelListener);
    }

    public static Dialog showDialogWithCancel(Context context, String title, CharSequence message, String sureText,
                                              DialogInterface.OnClickListener sureListener) {
        // The cancel button label is fixed to "取消" and has no listener.
        return createAndShowDialog(context, title, message, sureText, "取消", sureListener, null);
    }

    public static Dialog createAndShowDialog(Context context, String title, CharSequence message, String sureText,
                                             String cancelText,
                                             DialogInterface.OnClickListener sureListener,
                                             DialogInterface.OnClickListener cancelListener) {
        // Title, message and both buttons are set before show, so the dialog appears fully
        // configured.
        BaseDialog dialog = new BaseDialog(context);
        dialog.setDialogTitle(title);
        dialog.setMessage(message);
        dialog.setSureButton(sureText, sureListener);
        dialog.setCancelButton(cancelText, cancelListener);
        dialog.show();
        return dialog;
    }

    /**
     * 弹出只有确定的对话框
     */
    public static Dialog showSingleButtonDialog(Context context, CharSequence message, String sureText,
                                                DialogInterface.OnClickListener sureListener) {
        // The null title and null cancel text are handed to BaseDialog as they are.
        return createAndShowDialog(context, null, message, sureText, null, sureListener, null);
    }

    public static Dialog showTitledDialog(Context context, String title, CharSequence message, String sureText,
                                          DialogInterface.OnClickListener sureListener) {
        // Same as showSingleButtonDialog, but with a title.
        return createAndShowDialog(context, title, message, sureText, null, sureListener, null);
    }
}
