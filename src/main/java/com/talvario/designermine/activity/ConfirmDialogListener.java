/*
 * Confirm-button handler for the incomplete-profile dialog, which asks the owning activity to open
 * the role or basic-info page and then closes the dialog.
 */
package com.talvario.designermine.activity;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.talvario.popresource.commonpop.interfaces.BaseDialogInterface;

class ConfirmDialogListener implements BaseDialogInterface {

  final AuthInfoClickListener clickListener;

  ConfirmDialogListener(AuthInfoClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void bindView(DialogFragment dialog, View content) {
    final AuthInfoClickListener listener = this.clickListener;
    listener.activity.navigateToUserAuth(listener.status);
    dialog.dismissAllowingStateLoss();
  }
}
