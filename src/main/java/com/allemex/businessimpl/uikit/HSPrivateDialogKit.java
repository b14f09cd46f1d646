/*
 * Offers the same IDialogKit behaviour as HSDialogKit, except that confirmations are built with
 * HSPrivateConfirmDialog while selections still use HSSelectionDialog. The shorter confirm and
 * selection overloads fill in defaults and hand off to the full overloads. Those overloads drop
 * the request when the activity is null or finishing.
 */
package com.allemex.businessimpl.uikit;

import android.app.Activity;

import com.allemex.businessimpl.widget.HSPrivateConfirmDialog;
import com.allemex.businessimpl.widget.HSSelectionDialog;
import com.talvario.appinfo.AppGlobals;
import com.talvario.commonview.interf.IDialogKit;
import com.taobao.hsresource.R;

public class HSPrivateDialogKit implements IDialogKit {

    @Override
    public void alertConfirm(Activity activity, CharSequence title, CharSequence msg, OnDialogClickListener confirmListener, OnDialogClickListener cancelListener) {
        // The button labels are read from the application context before the activity check in the
        // full overload runs. So they are loaded even when the call ends up showing nothing.
        alertConfirm(activity, title, msg, AppGlobals.getApplication().getString(R.string.common_global_ok), AppGlobals.getApplication().getString(R.string.common_global_cancel), confirmListener, cancelListener);
    }

    @Override
    public void alertConfirm(Activity activity, CharSequence title, CharSequence msg, CharSequence confirmTxt, CharSequence cancelTxt, OnDialogClickListener confirmListener, OnDialogClickListener cancelListener) {
        if(null == activity || activity.isFinishing()) return;
        new HSPrivateConfirmDialog.Builder()
                .setTitle(title)
                .setMessage(msg)
                .setConfirmText(confirmTxt)
                .setOnConfirm(confirmListener)
                .setCancelText(cancelTxt)
                .setOnCancel(cancelListener)
                .build(activity)
                .show();
    }

    @Override
    public void alertSelection(Activity activity, CharSequence[] options, CharSequence title, OnDialogSelectListener listener) {
        alertSelection( activity, options, title, -1, listener);
    }

    public void alertSelection(Activity activity, CharSequence[] options, CharSequence title, int selected, OnDialogSelectListener listener) {
        // A dialog appears only for a live activity and a non-null options array. Otherwise the
        // call returns quietly.
        if(null == activity || activity.isFinishing() || options == null) return;
        new HSSelectionDialog.Builder()
                .setTitle(title)
                .setSelections(options)
                .setOnDialogSelectListener(listener)
                .build(activity)
                .show();
    }
}
