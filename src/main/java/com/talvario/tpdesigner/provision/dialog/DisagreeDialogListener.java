/*
 * Handles the cancel button of the refusal confirmation. It shows a second dialog whose cancel
 * button calls the fragment's exitApp callback and whose confirm button only dismisses it, leaving
 * the provision dialog open.
 */
package com.talvario.tpdesigner.provision.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.talvario.popresource.commonpop.DesignerDialogBuilder;
import com.talvario.popresource.commonpop.DesignerDialogUtil;
import com.talvario.popresource.commonpop.interfaces.BaseDialogInterface;

// 拒绝确认弹窗中“仍不同意”按钮的点击
class DisagreeDialogListener implements BaseDialogInterface{
    final ProvisionDialogFragment fragment;
    DisagreeDialogListener(ProvisionDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindView(DialogFragment dialog, View view) {
        DesignerDialogBuilder dialogBuilder2 = new DesignerDialogBuilder();
        dialogBuilder2.setTitle("亲，要不要再想想？");
        dialogBuilder2.setCancelButton("退出应用", new BaseDialogInterface() {
            @Override
            public void bindView(DialogFragment dialog,View view) {
                // Without a callback the app is not exited; the dialog only closes.
                if (fragment.customCallback != null) {
                    fragment.customCallback.exitApp();
                }
                dialog.dismissAllowingStateLoss();
            }
        });
        dialogBuilder2.setConfirmButton("再次查看", new BaseDialogInterface() {
            @Override
            public void bindView(DialogFragment dialog,View view) {
                dialog.dismissAllowingStateLoss();
            }
        });
        DesignerDialogUtil.show(dialogBuilder2.build());
        // The dialog passed in is the first confirmation dialog, closed once the second one has
        // been shown.
        dialog.dismissAllowingStateLoss();
    }
}
