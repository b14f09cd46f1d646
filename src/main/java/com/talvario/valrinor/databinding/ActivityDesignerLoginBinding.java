/*
 * Typed view holder for the activity_designer_login layout. inflate builds the view tree and hands
 * its root to bind, which looks up each required child by id and returns an instance only when
 * every one exists. The fields are final references to those views, so callers reach them directly
 * instead of searching by id. If any id is missing, bind throws rather than returning a partial
 * holder.
 */
package com.talvario.valrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.commonview.FitImmersiveLayout;
import com.talvario.valrinor.R;

public final class ActivityDesignerLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout aliuserRootLl;

  @NonNull
  public final ImageView btnSnsAlipay;

  @NonNull
  public final ImageView btnSnsQq;

  @NonNull
  public final ImageView btnSnsWechat;

  @NonNull
  public final AppCompatTextView btnSwitchToEaLogin;

  @NonNull
  public final TextView commonAliuserLoginAccountBtnLl;

  @NonNull
  public final ImageView commonAliuserLoginSsoBtnBack;

  @NonNull
  public final TextView commonAliuserLoginSsoBtnLl;

  @NonNull
  public final FitImmersiveLayout fflTop;

  @NonNull
  public final ImageView loginLogo;

  @NonNull
  public final LinearLayout snsArea;

  /**
   * Private, so bind is the only way to build an instance, and every field is the non-null view it
   * found.
   */
  private ActivityDesignerLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout aliuserRootLl, @NonNull ImageView btnSnsAlipay,
      @NonNull ImageView btnSnsQq, @NonNull ImageView btnSnsWechat,
      @NonNull AppCompatTextView btnSwitchToEaLogin,
      @NonNull TextView commonAliuserLoginAccountBtnLl,
      @NonNull ImageView commonAliuserLoginSsoBtnBack,
      @NonNull TextView commonAliuserLoginSsoBtnLl, @NonNull FitImmersiveLayout fflTop,
      @NonNull ImageView loginLogo, @NonNull LinearLayout snsArea) {
    this.rootView = rootView;
    this.aliuserRootLl = aliuserRootLl;
    this.btnSnsAlipay = btnSnsAlipay;
    this.btnSnsQq = btnSnsQq;
    this.btnSnsWechat = btnSnsWechat;
    this.btnSwitchToEaLogin = btnSwitchToEaLogin;
    this.commonAliuserLoginAccountBtnLl = commonAliuserLoginAccountBtnLl;
    this.commonAliuserLoginSsoBtnBack = commonAliuserLoginSsoBtnBack;
    this.commonAliuserLoginSsoBtnLl = commonAliuserLoginSsoBtnLl;
    this.fflTop = fflTop;
    this.loginLogo = loginLogo;
    this.snsArea = snsArea;
  }

  /**
   * Returns the same RelativeLayout object that aliuserRootLl holds, since bind passes the root
   * for both.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDesignerLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDesignerLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but attachment
    // is always false here; attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_designer_login, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true with a null parent makes this call throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDesignerLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its id in id. The first null result breaks out of the labeled block
    // and skips the return, so the error below names that id. Lookups run in field order and stop
    // at the first missing one.
    missingId: {
      // The root itself is aliuserRootLl; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout aliuserRootLl = (RelativeLayout) rootView;

      id = R.id.btn_sns_alipay;
      // findChildViewById searches beneath rootView and the assignment fixes the type, so a view
      // of another class under this id fails with ClassCastException.
      ImageView btnSnsAlipay = ViewBindings.findChildViewById(rootView, id);
      if (btnSnsAlipay == null) {
        break missingId;
      }

      id = R.id.btn_sns_qq;
      ImageView btnSnsQq = ViewBindings.findChildViewById(rootView, id);
      if (btnSnsQq == null) {
        break missingId;
      }

      id = R.id.btn_sns_wechat;
      ImageView btnSnsWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnSnsWechat == null) {
        break missingId;
      }

      id = R.id.btn_switch_to_ea_login;
      AppCompatTextView btnSwitchToEaLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchToEaLogin == null) {
        break missingId;
      }

      id = R.id.common_aliuser_login_account_btn_ll;
      TextView commonAliuserLoginAccountBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (commonAliuserLoginAccountBtnLl == null) {
        break missingId;
      }

      id = R.id.common_aliuser_login_sso_btn_back;
      ImageView commonAliuserLoginSsoBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (commonAliuserLoginSsoBtnBack == null) {
        break missingId;
      }

      id = R.id.common_aliuser_login_sso_btn_ll;
      TextView commonAliuserLoginSsoBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (commonAliuserLoginSsoBtnLl == null) {
        break missingId;
      }

      id = R.id.ffl_top;
      FitImmersiveLayout fflTop = ViewBindings.findChildViewById(rootView, id);
      if (fflTop == null) {
        break missingId;
      }

      id = R.id.login_logo;
      ImageView loginLogo = ViewBindings.findChildViewById(rootView, id);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.sns_area;
      LinearLayout snsArea = ViewBindings.findChildViewById(rootView, id);
      if (snsArea == null) {
        break missingId;
      }

      return new ActivityDesignerLoginBinding((RelativeLayout) rootView, aliuserRootLl, btnSnsAlipay,
          btnSnsQq, btnSnsWechat, btnSwitchToEaLogin, commonAliuserLoginAccountBtnLl,
          commonAliuserLoginSsoBtnBack, commonAliuserLoginSsoBtnLl, fflTop, loginLogo, snsArea);
    }
    // Example: if btn_sns_qq is absent, id still holds R.id.btn_sns_qq, and getResourceName gives
    // a name of the form package:id/btn_sns_qq, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
