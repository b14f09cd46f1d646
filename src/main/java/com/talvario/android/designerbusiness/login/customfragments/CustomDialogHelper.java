/*
 * Implements the IDialogHelper interface with Android alert dialogs, a progress dialog, snackbars
 * and toasts. Alerts and progress dialogs are built on the activity's UI thread and stored in
 * fields, so each show call can dismiss the previous one and only one of each kind is tracked. Two
 * overloads fill in defaults and delegate to fuller versions. Snackbar and toast calls keep no
 * state.
 */
package com.talvario.android.designerbusiness.login.customfragments;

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

/**
 * Wrapper the some API of {@link android.app.Dialog} and {@link android.widget.Toast}.
 */
public class CustomDialogHelper implements IDialogHelper {

    /**
     * Rebuilt from scratch on every alert call and used only inside the UI-thread Runnable.
     */
    private AlertDialog.Builder alertDialogBuilder;

    /**
     * The alert dialog most recently shown, or null. dismissAlertDialog dismisses it and clears it.
     */
    private AlertDialog alertDialog;

    /**
     * The progress dialog most recently shown, replaced by showProgressDialog and cleared by
     * dismissProgressDialog.
     */
    private AUProgressDialog progressDialog;

    @Override
    public void alert(Activity activity, String title,
                      String message, String PositiveButton, DialogInterface.OnClickListener PositiveListener, String NegativeButton, DialogInterface.OnClickListener NegativeListener) {

        // Defaults to a cancelable dialog with no cancel listener.
        alert(activity, title, message, PositiveButton, PositiveListener, NegativeButton, NegativeListener , true, true, null);
    }

    @Override
    public void alert(final Activity activity, final String title,
                      final String message, final String PositiveButton, final DialogInterface.OnClickListener PositiveListener, final String NegativeButton, final DialogInterface.OnClickListener NegativeListener, final boolean isTerminateProcess, final boolean bCancelable, DialogInterface.OnCancelListener onCancelListener) {
        // Runs before the activity check, so an earlier alert is closed even when no new one can
        // be shown.
        dismissAlertDialog();

        if (null == activity || activity.isFinishing()) {
            return;
        }

        // runOnUiThread runs the block at once when already on the UI thread and posts it
        // otherwise, so alertDialog is only set after the Runnable has run.
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                alertDialogBuilder = new AlertDialog.Builder(activity);
                alertDialogBuilder.setTitle(title);
                alertDialogBuilder.setMessage(message);
                alertDialogBuilder.setPositiveButton(PositiveButton, PositiveListener);
                alertDialogBuilder.setNegativeButton(NegativeButton, NegativeListener);
                alertDialogBuilder.setCancelable(bCancelable);
                alertDialogBuilder.setOnCancelListener(onCancelListener);

                // Buttons exist only once the dialog is shown, so the colour change must come
                // after show().
                AlertDialog dialog =  alertDialogBuilder.show();
                alertDialog = dialog;
                Button nbutton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                // Guards against getButton returning null for the positive button.
                if(nbutton != null){
                    nbutton.setTextColor(Color.parseColor("#0575F5"));
                }
            }
        });

    }

    @Override
    public void dismissAlertDialog() {

        if(null != alertDialog) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    @Override
    public void showProgressDialog(Activity activity, String message, boolean build) {
        showProgressDialog(activity, message, true, null, build);
    }

    @Override
    public void showProgressDialog(final Activity activity, final String message, final boolean isTerminateProcess, final DialogInterface.OnCancelListener onCancelListener, final boolean build) {
        // Unlike alert, the earlier progress dialog is dismissed inside the Runnable, so nothing
        // is dismissed when the activity is null or finishing.
        if (null == activity || activity.isFinishing()) {
            return;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Keeps a single tracked progress dialog by closing the previous one before the
                // field is overwritten.
                dismissProgressDialog();

                progressDialog = new AUProgressDialog(activity);
                progressDialog.setMessage(message);
                progressDialog.setOnCancelListener(onCancelListener);
                // isTerminateProcess decides whether a touch outside cancels the dialog; the short
                // overload passes true.
                progressDialog.setCanceledOnTouchOutside(isTerminateProcess);
                // build controls whether the progress indicator is shown next to the message.
                progressDialog.setProgressVisiable(build);
                progressDialog.show();
            }
        });
    }

    @Override
    public void dismissProgressDialog() {
        if(null != progressDialog) {
            // The field is cleared only when the dialog is showing; a dialog that was already
            // closed stays referenced until showProgressDialog replaces it.
            if(progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    public void snackBar(View view, String message, int duration, String actionName, View.OnClickListener listener) {
        // duration is passed straight to Snackbar.make, and the action button runs listener when
        // tapped.
        Snackbar.make(view, message, duration).setAction(actionName, listener).show();
    }

    @Override
    public void toast(Context context, String message, int duration) {
        // Needs no Activity, only a Context, and keeps no reference to the toast.
        Toast.makeText(context, message, duration).show();
    }

    @Override
    public void alert(final Activity activity, final String title, final View view, String positiveButton, DialogInterface.OnClickListener positiveListener, String negativeButton, DialogInterface.OnClickListener negativeListener, Boolean bCancelable, DialogInterface.OnCancelListener onCancelListener) {
        dismissAlertDialog();

        if (null == activity || activity.isFinishing()) {
            return;
        }

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                alertDialogBuilder = new AlertDialog.Builder(activity);
                alertDialogBuilder.setTitle(title);
                // A null view gives an alert with only a title and buttons, since this overload
                // sets no message.
                if(null != view) {
                    alertDialogBuilder.setView(view);
                }
                alertDialogBuilder.setPositiveButton(positiveButton, positiveListener);
                alertDialogBuilder.setNegativeButton(negativeButton, negativeListener);
                // bCancelable is a Boolean that is unboxed here, so a null value throws
                // NullPointerException.
                alertDialogBuilder.setCancelable(bCancelable);
                alertDialogBuilder.setOnCancelListener(onCancelListener);
                AlertDialog dialog =  alertDialogBuilder.show();
                alertDialog = dialog;
                Button nbutton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                if(nbutton != null){
                    nbutton.setTextColor(Color.parseColor("#0575F5"));
                }
            }
        });
    }
}
