/*
 * Binds the login screen layout to typed view references. inflate builds the view tree from the
 * layout resource, can add it to a parent, and passes its root to bind. bind looks up each
 * required child by id in a fixed order. It either returns an instance holding all of them or
 * throws, naming the first id it could not find. Callers then read the public final fields and
 * getRoot; nothing is looked up again, so the references stay tied to the one tree that was bound.
 */
package com.talvario.valrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ali.user.mobile.ui.widget.CircleImageView;
import com.talvario.designerlogin.widget.PrivacyCheckBox;
import com.talvario.valrinor.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot; an instance holds
 * view references and keeps no other state.
 */
public final class AliuserFragmentUserLoginBinding implements ViewBinding {
  /**
   * Same object as aliuserContainersSv, since bind uses the root itself for both; getRoot returns
   * it.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Not found by id: bind casts the layout root to this type, so this field is the root itself,
   * not a child.
   */
  @NonNull
  public final ScrollView aliuserContainersSv;

  /**
   * Each view field from here on is set only after bind found its view under the root, so none is
   * null in a built instance.
   */
  @NonNull
  public final ImageView aliuserLoginAccountClearIv;

  @NonNull
  public final EditText aliuserLoginAccountEt;

  @NonNull
  public final RelativeLayout aliuserLoginAccountRl;

  @NonNull
  public final TextView aliuserLoginAccountTv;

  @NonNull
  public final CircleImageView aliuserLoginAvatar;

  @NonNull
  public final TextView aliuserLoginForgotPasswordTvBk;

  @NonNull
  public final LinearLayout aliuserLoginHistoryLl;

  @NonNull
  public final Button aliuserLoginLoginBtn;

  @NonNull
  public final LinearLayout aliuserLoginLoginBtnLl;

  @NonNull
  public final LinearLayout aliuserLoginNormalLl;

  @NonNull
  public final ImageView aliuserLoginPasswordClearIv;

  @NonNull
  public final EditText aliuserLoginPasswordEt;

  @NonNull
  public final ImageView aliuserLoginShowPasswordBtn;

  @NonNull
  public final TextView aliuserLoginSwitchFaceLogin;

  @NonNull
  public final TextView aliuserLoginSwitchMoreLogin;

  @NonNull
  public final TextView aliuserLoginSwitchSmslogin;

  @NonNull
  public final AppCompatTextView aliuserRegTv;

  @NonNull
  public final TextView aliuserRegionTv;

  @NonNull
  public final LinearLayout aliuserUserLoginLl;

  @NonNull
  public final ConstraintLayout fflTop;

  @NonNull
  public final PrivacyCheckBox pcbPersonalLogin;

  @NonNull
  public final AppCompatImageView portalBtnBack;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already been
   * checked for null there.
   */
  private AliuserFragmentUserLoginBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView aliuserContainersSv, @NonNull ImageView aliuserLoginAccountClearIv,
      @NonNull EditText aliuserLoginAccountEt, @NonNull RelativeLayout aliuserLoginAccountRl,
      @NonNull TextView aliuserLoginAccountTv, @NonNull CircleImageView aliuserLoginAvatar,
      @NonNull TextView aliuserLoginForgotPasswordTvBk,
      @NonNull LinearLayout aliuserLoginHistoryLl, @NonNull Button aliuserLoginLoginBtn,
      @NonNull LinearLayout aliuserLoginLoginBtnLl, @NonNull LinearLayout aliuserLoginNormalLl,
      @NonNull ImageView aliuserLoginPasswordClearIv, @NonNull EditText aliuserLoginPasswordEt,
      @NonNull ImageView aliuserLoginShowPasswordBtn, @NonNull TextView aliuserLoginSwitchFaceLogin,
      @NonNull TextView aliuserLoginSwitchMoreLogin, @NonNull TextView aliuserLoginSwitchSmslogin,
      @NonNull AppCompatTextView aliuserRegTv, @NonNull TextView aliuserRegionTv,
      @NonNull LinearLayout aliuserUserLoginLl, @NonNull ConstraintLayout fflTop,
      @NonNull PrivacyCheckBox pcbPersonalLogin, @NonNull AppCompatImageView portalBtnBack) {
    this.rootView = rootView;
    this.aliuserContainersSv = aliuserContainersSv;
    this.aliuserLoginAccountClearIv = aliuserLoginAccountClearIv;
    this.aliuserLoginAccountEt = aliuserLoginAccountEt;
    this.aliuserLoginAccountRl = aliuserLoginAccountRl;
    this.aliuserLoginAccountTv = aliuserLoginAccountTv;
    this.aliuserLoginAvatar = aliuserLoginAvatar;
    this.aliuserLoginForgotPasswordTvBk = aliuserLoginForgotPasswordTvBk;
    this.aliuserLoginHistoryLl = aliuserLoginHistoryLl;
    this.aliuserLoginLoginBtn = aliuserLoginLoginBtn;
    this.aliuserLoginLoginBtnLl = aliuserLoginLoginBtnLl;
    this.aliuserLoginNormalLl = aliuserLoginNormalLl;
    this.aliuserLoginPasswordClearIv = aliuserLoginPasswordClearIv;
    this.aliuserLoginPasswordEt = aliuserLoginPasswordEt;
    this.aliuserLoginShowPasswordBtn = aliuserLoginShowPasswordBtn;
    this.aliuserLoginSwitchFaceLogin = aliuserLoginSwitchFaceLogin;
    this.aliuserLoginSwitchMoreLogin = aliuserLoginSwitchMoreLogin;
    this.aliuserLoginSwitchSmslogin = aliuserLoginSwitchSmslogin;
    this.aliuserRegTv = aliuserRegTv;
    this.aliuserRegionTv = aliuserRegionTv;
    this.aliuserUserLoginLl = aliuserUserLoginLl;
    this.fflTop = fflTop;
    this.pcbPersonalLogin = pcbPersonalLogin;
    this.portalBtnBack = portalBtnBack;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, the type bind cast the root to, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root's layout_ attributes have no parent to build
   * LayoutParams from and are dropped; use the three-argument form to keep them.
   */
  @NonNull
  public static AliuserFragmentUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AliuserFragmentUserLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the LayoutParams fit it. attachToParent is false here because
    // inflating with true would return the parent instead of the new root that bind needs.
    View root = inflater.inflate(R.layout.aliuser_fragment_user_login, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view tree that is already inflated, for example one a fragment or adapter inflated
   * itself, and checks it before building the binding.
   */
  @NonNull
  public static AliuserFragmentUserLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    // Each break leaves this labeled block with id still holding the id just looked up, so the
    // code after the block knows which view was missing.
    missingId: {
      // The root doubles as the container view, so no lookup is made for it. A root that is not a
      // ScrollView throws ClassCastException here, before any id is checked.
      ScrollView aliuserContainersSv = (ScrollView) rootView;

      // The lookups run in this order and stop at the first miss. For example, if both this view
      // and portal_btn_back were absent, the message would name only this one.
      id = R.id.aliuser_login_account_clear_iv;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view carries the id.
      ImageView aliuserLoginAccountClearIv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginAccountClearIv == null) {
        break missingId;
      }

      id = R.id.aliuser_login_account_et;
      EditText aliuserLoginAccountEt = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginAccountEt == null) {
        break missingId;
      }

      id = R.id.aliuser_login_account_rl;
      RelativeLayout aliuserLoginAccountRl = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginAccountRl == null) {
        break missingId;
      }

      id = R.id.aliuser_login_account_tv;
      TextView aliuserLoginAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginAccountTv == null) {
        break missingId;
      }

      id = R.id.aliuser_login_avatar;
      CircleImageView aliuserLoginAvatar = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginAvatar == null) {
        break missingId;
      }

      id = R.id.aliuser_login_forgot_password_tv_bk;
      TextView aliuserLoginForgotPasswordTvBk = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginForgotPasswordTvBk == null) {
        break missingId;
      }

      id = R.id.aliuser_login_history_ll;
      LinearLayout aliuserLoginHistoryLl = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginHistoryLl == null) {
        break missingId;
      }

      id = R.id.aliuser_login_login_btn;
      Button aliuserLoginLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginLoginBtn == null) {
        break missingId;
      }

      id = R.id.aliuser_login_login_btn_ll;
      LinearLayout aliuserLoginLoginBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginLoginBtnLl == null) {
        break missingId;
      }

      id = R.id.aliuser_login_normal_ll;
      LinearLayout aliuserLoginNormalLl = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginNormalLl == null) {
        break missingId;
      }

      id = R.id.aliuser_login_password_clear_iv;
      ImageView aliuserLoginPasswordClearIv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginPasswordClearIv == null) {
        break missingId;
      }

      id = R.id.aliuser_login_password_et;
      EditText aliuserLoginPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginPasswordEt == null) {
        break missingId;
      }

      id = R.id.aliuser_login_show_password_btn;
      ImageView aliuserLoginShowPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginShowPasswordBtn == null) {
        break missingId;
      }

      id = R.id.aliuser_login_switch_face_login;
      TextView aliuserLoginSwitchFaceLogin = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginSwitchFaceLogin == null) {
        break missingId;
      }

      id = R.id.aliuser_login_switch_more_login;
      TextView aliuserLoginSwitchMoreLogin = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginSwitchMoreLogin == null) {
        break missingId;
      }

      id = R.id.aliuser_login_switch_smslogin;
      TextView aliuserLoginSwitchSmslogin = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginSwitchSmslogin == null) {
        break missingId;
      }

      id = R.id.aliuser_reg_tv;
      AppCompatTextView aliuserRegTv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegTv == null) {
        break missingId;
      }

      id = R.id.aliuser_region_tv;
      TextView aliuserRegionTv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegionTv == null) {
        break missingId;
      }

      id = R.id.aliuser_user_login_ll;
      LinearLayout aliuserUserLoginLl = ViewBindings.findChildViewById(rootView, id);
      if (aliuserUserLoginLl == null) {
        break missingId;
      }

      id = R.id.ffl_top;
      ConstraintLayout fflTop = ViewBindings.findChildViewById(rootView, id);
      if (fflTop == null) {
        break missingId;
      }

      id = R.id.pcb_personal_login;
      PrivacyCheckBox pcbPersonalLogin = ViewBindings.findChildViewById(rootView, id);
      if (pcbPersonalLogin == null) {
        break missingId;
      }

      id = R.id.portal_btn_back;
      AppCompatImageView portalBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (portalBtnBack == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; rootView goes in twice, once as the root and once
      // as the container field.
      return new AliuserFragmentUserLoginBinding((ScrollView) rootView, aliuserContainersSv,
          aliuserLoginAccountClearIv, aliuserLoginAccountEt, aliuserLoginAccountRl,
          aliuserLoginAccountTv, aliuserLoginAvatar, aliuserLoginForgotPasswordTvBk,
          aliuserLoginHistoryLl, aliuserLoginLoginBtn, aliuserLoginLoginBtnLl,
          aliuserLoginNormalLl, aliuserLoginPasswordClearIv, aliuserLoginPasswordEt,
          aliuserLoginShowPasswordBtn, aliuserLoginSwitchFaceLogin, aliuserLoginSwitchMoreLogin,
          aliuserLoginSwitchSmslogin, aliuserRegTv, aliuserRegionTv, aliuserUserLoginLl, fflTop,
          pcbPersonalLogin, portalBtnBack);
    }
    // Only reached through a break, so id is the first missing one; getResourceName turns it into
    // its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
