/*
 * Click handler for the certification row of UserInfoTransitActivity, built from a status snapshot
 * and an address read when that status arrived. On click it records the event, then either passes
 * the address to Nav.f(context).A or, while basic info or role selection is unfinished, shows a
 * dialog. That dialog's confirm button is a ConfirmDialogListener, which reads activity and status
 * back from this object.
 */
package com.talvario.designermine.activity;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.talvario.android.userauth.bean.UserAuthStatus;
import com.talvario.popresource.commonpop.DesignerDialogBuilder;
import com.talvario.popresource.commonpop.DesignerDialogUtil;
import com.talvario.popresource.commonpop.interfaces.BaseDialogInterface;
import com.talvario.utils.UTUtil;
import com.taobao.android.nav.Nav;

class AuthInfoClickListener implements View.OnClickListener {
  /**
   * These fields are package-private so that ConfirmDialogListener can read them.
   */
  final UserInfoTransitActivity activity;
  final UserAuthStatus status;
  final String url;

  AuthInfoClickListener(UserInfoTransitActivity activity, UserAuthStatus status, String url) {
    this.activity = activity;
    this.status = status;
    this.url = url;
  }

  @Override
  public void onClick(View view) {
    UTUtil.clickEventTrack("Page_personalInfo","authInfoClick",null);
    // If either flag is false, the dialog is shown: for example, a finished role with unfinished
    // basic info still gets the dialog.
    if (!status.basicInfoFinished || !status.roleSelectFinished) {
      DesignerDialogBuilder builder = new DesignerDialogBuilder();
      builder.setTitle("请先完善基本资料");
      builder.setCancelButton("取消", new BaseDialogInterface() {
        @Override
        public void bindView(DialogFragment dialog, View content) {
          // dismissAllowingStateLoss avoids an exception when the dialog is closed after the
          // activity's state was saved.
          dialog.dismissAllowingStateLoss();
        }
      });
      builder.setConfirmButton("立即完善", new ConfirmDialogListener(this));
      DesignerDialogUtil.show(builder.build());
    } else {
      Nav.f(view.getContext()).A(url);
    }
  }
}
