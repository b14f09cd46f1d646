/*
 * Implements the login library's dialog helper interface using Android alert dialogs, a progress
 * dialog, toasts and snackbars. The alert and progress methods build their dialogs on the
 * activity's UI thread and keep the shown dialog in a field, so a later show call or a dismiss
 * method can close it. Each new alert or progress dialog first dismisses the one already held. No
 * dialog is shown when the activity is null or finishing. The short overloads fill in defaults and
 * delegate to the full ones.
 */
package com.talvario.designerlogin.customfragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ali.user.mobile.helper.IDialogHelper;
import com.ali.user.mobile.ui.widget.AUProgressDialog;
import com.google.android.material.snackbar.Snackbar;

public class CustomDialogHelper implements IDialogHelper {


    /**
     * Progress dialog last shown; each showProgressDialog call replaces it, and it is cleared only
     * when dismissed while showing.
     */
    private AUProgressDialog mProgressDialog;
    /**
     * Builder for the latest alert, which is read only inside the run method that creates it.
     */
    private AlertDialog.Builder mAlertDialogConfirm;
    /**
     * Alert last shown; dismissAlertDialog closes it and clears the field.
     */
    private AlertDialog mAlertDialog;

    @Override
    public void alert(final Activity activity, final String title, final String msg,
                      final String positive, final DialogInterface.OnClickListener positiveListener, final String negative,
                      final DialogInterface.OnClickListener negativeListener) {
        // Defaults allow both back-button and touch-outside cancelling, with no cancel listener.
        alert(activity, title, msg, positive, positiveListener, negative, negativeListener, true, true, null);
    }

    @Override
    public void alert(final Activity activity, final String title, final String msg,
                      final String positive, final DialogInterface.OnClickListener positiveListener,
                      final String negative, final DialogInterface.OnClickListener negativeListener,
                      final boolean isCanceledOnTouchOutside, final boolean isCancelable, final DialogInterface.OnCancelListener cancelListener) {
        // Dismissal runs on the calling thread before the activity check, so the old alert closes
        // even when no new one is shown.
        dismissAlertDialog();
        if (activity == null || activity.isFinishing()) return;
        // runOnUiThread runs the block at once when already on the UI thread and otherwise queues
        // it there.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mAlertDialogConfirm = new AlertDialog.Builder(activity);
                mAlertDialogConfirm.setTitle(title);
                mAlertDialogConfirm.setMessage(msg);
                mAlertDialogConfirm.setPositiveButton(positive, positiveListener);
                mAlertDialogConfirm.setNegativeButton(negative, negativeListener);
                mAlertDialogConfirm.setCancelable(isCancelable);
                mAlertDialogConfirm.setOnCancelListener(cancelListener);

                // show() creates the dialog, so the positive button is looked up only after this
                // call.
                AlertDialog dialog = mAlertDialogConfirm.show();
                mAlertDialog = dialog;
                // Outside taps cancel only when both flags are true; for example, true with
                // isCancelable false gives false, so a dialog that cannot be cancelled cannot be
                // closed by tapping outside.
                dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside && isCancelable);

                Button yesBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                // The null check covers a dialog without a positive button view.
                if (yesBtn != null) {
                    yesBtn.setTextColor(Color.parseColor("#0575F5"));
                }
            }
        });
    }

    /**
     * The view-body variant sets no message and leaves cancelability at the builder default;
     * touch-outside cancelling is applied only for a non-null Boolean.
     */
    @Override
    public void alert(final Activity activity, final String title, final View body,
                      final String positive, final DialogInterface.OnClickListener positiveListener,
                      final String nagative, final DialogInterface.OnClickListener negativeListener,
                      final Boolean isCanceledOnTouchOutside, final DialogInterface.OnCancelListener cancelListener) {
        dismissAlertDialog();
        if (activity == null || activity.isFinishing()) return;
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                mAlertDialogConfirm = new AlertDialog.Builder(activity);
                mAlertDialogConfirm.setTitle(title);
                if (body != null) {
                    mAlertDialogConfirm.setView(body);
                }
                mAlertDialogConfirm.setPositiveButton(positive, positiveListener);
                mAlertDialogConfirm.setNegativeButton(nagative, negativeListener);
                mAlertDialogConfirm.setOnCancelListener(cancelListener);

                AlertDialog dialog = mAlertDialogConfirm.show();
                mAlertDialog = dialog;
                // A null Boolean leaves the dialog's default touch-outside behaviour unchanged.
                if (isCanceledOnTouchOutside != null) {
                    dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
                }

                Button yesBtn = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if (yesBtn != null) {
                    yesBtn.setTextColor(Color.parseColor("#0575F5"));
                }
            }
        });
    }

    @Override
    public void toast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    @Override
    public void snackBar(View parentView, String message, int duration, String actionText, View.OnClickListener clickListener) {
        Snackbar.make(parentView, message, duration)
                .setAction(actionText, clickListener).show();
    }

    @Override
    public void showProgressDialog(final Activity activity, final String msg, boolean isShowProgresBar) {
        // Defaults to cancelling on an outside touch, with no cancel listener.
        showProgressDialog(activity, msg, true, null, isShowProgresBar);
    }

    @Override
    public void showProgressDialog(final Activity activity, final String msg, final boolean isCanceledOnTouchOutside,
                                   final DialogInterface.OnCancelListener cancelListener, final boolean isShowProgresBar) {
        if (activity == null || activity.isFinishing()) return;
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The held dialog is dismissed on the UI thread just before its replacement is
                // built.
                dismissProgressDialog();
                mProgressDialog = new AUProgressDialog(activity);
                mProgressDialog.setMessage(msg);
                mProgressDialog.setOnCancelListener(cancelListener);
                mProgressDialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
                mProgressDialog.setProgressVisiable(isShowProgresBar);
                mProgressDialog.show();
            }
        });
    }

    @Override
    public void dismissProgressDialog() {
        // A held dialog that is not showing stays in the field until the next show overwrites it.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }

    }

    @Override
    public void dismissAlertDialog() {
        // Unlike the progress dismissal, there is no isShowing check, so any held alert is
        // dismissed and cleared.
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }
}
