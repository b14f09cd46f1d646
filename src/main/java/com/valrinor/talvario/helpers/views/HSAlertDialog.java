/*
 * Builds an AlertDialog up front and lets callers set title, message and buttons through chained
 * setters that each return this. When the platform supports immersive dialogs, show() routes the
 * dialog through the platform and wraps the real show between the immersive handler's before and
 * after steps.
 */
package com.valrinor.talvario.helpers.views;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.evrinex.valrinor.util.view.HSImmersiveDialogHandler;
import com.valrinor.talvario.helpers.platform.IPlatform;
import com.valrinor.talvario.helpers.platform.PlatformCompat;

/**
 * A general wrapper for alert dialog.
 *
 */
public class HSAlertDialog {
    /**
     * Created in the constructor, so every setter works on the same dialog before and after
     * show().
     */
    public AlertDialog mDlg;
    public HSImmersiveDialogHandler mImmersiveHandler = null;

    /**
     * A general wrapper for alert dialog with customized theme.
     * @param context A context within the activity.
     * @param theme 0 for default theme
     */
    public HSAlertDialog(Activity context, int theme) {
        // A theme of 0 makes AlertDialog.Builder use the default alert theme from the activity.
        mDlg = new AlertDialog.Builder(context, theme).create();
        mImmersiveHandler = new HSImmersiveDialogHandler(context);
    }

    public HSAlertDialog(Activity context){
        this(context,0);
    }

    public HSAlertDialog setCancelable(boolean cancelable) {
        mDlg.setCancelable(cancelable);
        return this;
    }

    public HSAlertDialog setTitle(int resid) {
        // A resource id of 0 or less is ignored and leaves any earlier title in place.
        if (resid > 0)
            mDlg.setTitle(resid);
        return this;
    }

    public HSAlertDialog setMessage(int resId) {
        // The id is resolved through the dialog's own context, which carries the dialog theme.
        return setMessage(mDlg.getContext().getString(resId));
    }

    public HSAlertDialog setMessage(CharSequence message) {
        mDlg.setMessage(message);
        return this;
    }

    public HSAlertDialog show() {
        // In the immersive path the order matters: the platform sets up the dialog first, then the
        // handler adjusts the window before and after show().
        if (PlatformCompat.current().isImmersiveAlertDialogSupport()) {
            IPlatform platform = PlatformCompat.current();
            platform.createDlg(mDlg);

            mImmersiveHandler.beforeShow(mDlg.getWindow());
            mDlg.show();
            mImmersiveHandler.afterShow(mDlg.getWindow());
        } else {
            mDlg.show();
        }

        return this;
    }

    /**
     * shortlen is a string resource id for the button label, resolved through the dialog's
     * context.
     */
    public HSAlertDialog setPositiveButton(int shortlen, DialogInterface.OnClickListener onPositiveClick) {
        mDlg.setButton(Dialog.BUTTON_POSITIVE, mDlg.getContext().getString(shortlen), onPositiveClick);
        return this;
    }

    public HSAlertDialog setNegativeButton(int shortlen, DialogInterface.OnClickListener onCloseClick) {
        mDlg.setButton(Dialog.BUTTON_NEGATIVE, mDlg.getContext().getString(shortlen), onCloseClick);
        return this;
    }

    public HSAlertDialog setNeutralButton(int shortlen, DialogInterface.OnClickListener onClick) {
        mDlg.setButton(Dialog.BUTTON_NEUTRAL, mDlg.getContext().getString(shortlen), onClick);
        return this;
    }
}
