/*
 * Cancel-button handler for the delete dialog; it only closes the dialog, and does so even after
 * the host has saved its instance state.
 */
package com.talvario.designermine.sharehistory.rvadapter;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.talvario.popresource.commonpop.interfaces.BaseDialogInterface;

class DismissDialogListener implements BaseDialogInterface {
    DismissDialogListener(ShareHistoryNewAdapter adapter) {}

    @Override
    public void bindView(DialogFragment dialogFragment, View dialogView) {
        dialogFragment.dismissAllowingStateLoss();
    }
}
