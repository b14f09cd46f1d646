/*
 * Shows modal confirm dialogs through one shared SystemDialog, each built with
 * HSConfirmDialog.Builder, bound to a Context and shown at once. The zoom dialog takes its texts
 * from string resources and may clear the global AppCache.scaleIsLock flag. The two showDialog
 * overloads take their texts and cancelable flag from a DialogBean and differ only in how button
 * clicks reach the caller.
 */
package com.valrinor.sdk.window;

import android.content.Context;

import com.evrinex.valrinor.util.AppCache;
import com.allemex.businessimpl.widget.HSConfirmDialog;
import com.valrinor.common.bean.DialogBean;
import com.talvario.android.designer.R;
import com.talvario.appinfo.AppGlobals;
import com.talvario.commonview.interf.IDialogKit;

public class SystemDialog {
    /**
     * Private, so the only instance is the one held by InstanceHolder.
     */
    private SystemDialog() {
    }

    /**
     * The holder class is initialised on first use, so INSTANCE is created when it is first
     * reached, normally through Instance(), and only once per class loader.
     */
    public static class InstanceHolder {
        public static final SystemDialog INSTANCE = new SystemDialog();
    }

    public static SystemDialog Instance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * The unlock button clears AppCache.scaleIsLock only when canMiss is true; with canMiss false
     * it changes nothing. The listener named confirm is bound to the keep-scale cancel button.
     */
    public void showZoomDialog(Context context, boolean canMiss, IDialogKit.OnDialogClickListener confirm) {
        HSConfirmDialog zoomUnlockDialog = new HSConfirmDialog.Builder()
                .setTitle(AppGlobals.getApplication().getString(R.string.unlock_real_scale_title))
                .setMessage(AppGlobals.getApplication().getString(R.string.unlock_real_scale))
                .setConfirmText(AppGlobals.getApplication().getString(R.string.unlock))
                .setOnConfirm(() -> {
                    if (canMiss) {
                        AppCache.scaleIsLock = false;
                    }
                })
                .setCancelText(AppGlobals.getApplication().getString(R.string.keep_real_scale))
                .setOnCancel(confirm).build(context);
        zoomUnlockDialog.setCancelable(false);
        zoomUnlockDialog.show();
    }

    /**
     * A null listener is allowed: both click lambdas check for it, so the dialog still shows and
     * the clicks then call nothing here.
     */
    public void showDialog(Context context, DialogBean value, OnDialogClickListener listener) {
        HSConfirmDialog hsConfirmDialog = new HSConfirmDialog.Builder()
                .setTitle(value.getTitle())
                .setMessage(value.getMess())
                .setConfirmText(value.getPositive())
                .setOnConfirm(() -> {
                    if (listener != null) {
                        listener.positive();
                    }
                })
                .setCancelText(value.getNegative())
                .setOnCancel(() -> {
                    if (listener != null) {
                        listener.negative();
                    }
                })
                .build(context);
        hsConfirmDialog.setCancelable(value.isCancelable());
        hsConfirmDialog.show();
    }

    /**
     * Here the listener is tied to the confirm button only; no cancel handler is set, so the
     * negative button reports nothing back through this method.
     */
    public void showDialog(Context context, DialogBean value, IDialogKit.OnDialogClickListener listener) {
        HSConfirmDialog hsConfirmDialog = new HSConfirmDialog.Builder()
                .setTitle(value.getTitle())
                .setMessage(value.getMess())
                .setConfirmText(value.getPositive())
                .setOnConfirm(listener)
                .setCancelText(value.getNegative())
                .build(context);
        hsConfirmDialog.setCancelable(value.isCancelable());
        hsConfirmDialog.show();
    }


    public interface OnDialogClickListener {
        void positive();

        void negative();
    }
}
