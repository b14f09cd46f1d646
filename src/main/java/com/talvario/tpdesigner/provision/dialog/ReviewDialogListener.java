/*
 * Handles the confirm button of the refusal confirmation: closes only that confirmation dialog,
 * leaving the provision dialog open for another read.
 */
package com.talvario.tpdesigner.provision.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.talvario.popresource.commonpop.interfaces.BaseDialogInterface;

// 拒绝确认弹窗中“返回查看”按钮的点击
class ReviewDialogListener implements BaseDialogInterface{
    final ProvisionDialogFragment dialogFragment;
    ReviewDialogListener(ProvisionDialogFragment fragment) {
        this.dialogFragment = fragment;
    }
    @Override
    public void bindView(DialogFragment dialog, View view) {
        dialog.dismissAllowingStateLoss();
    }
}
