/*
 * Binds the views of the layout R.layout.aliuser_fragment_mobile_login to typed fields, so callers
 * reach each child directly instead of searching by id. Both inflate overloads end in bind, which
 * looks up 24 required children under the root one at a time. It builds the object only when every
 * lookup succeeds; otherwise it throws, naming the first id that was not found. The result cannot
 * change: every field is final, and the outer ScrollView is held twice, as the root and as
 * aliuserContainersSv.
 */
package com.talvario.valrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ali.user.mobile.ui.widget.CountDownButton;
import com.talvario.designerlogin.widget.PrivacyCheckBox;
import com.talvario.valrinor.R;

/**
 * Only bind creates instances, because the constructor is private, so any instance a caller holds
 * has passed every lookup.
 */
public final class AliuserFragmentMobileLoginBinding implements ViewBinding {
  /**
   * The top view of the layout, which getRoot returns; bind casts it to ScrollView, so a layout
   * whose top element is not a ScrollView fails there.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * This is the same object as rootView, not a child found by id, because bind passes the cast
   * root for both arguments.
   */
  @NonNull
  public final ScrollView aliuserContainersSv;

  @NonNull
  public final CircleImageView aliuserLoginAvatar;

  @NonNull
  public final LinearLayout aliuserLoginHistoryLl;

  @NonNull
  public final Button aliuserLoginLoginBtn;

  @NonNull
  public final LinearLayout aliuserLoginLoginBtnLl;

  @NonNull
  public final ImageView aliuserLoginMobileClearIv;

  @NonNull
  public final EditText aliuserLoginMobileEt;

  @NonNull
  public final TextView aliuserLoginMobileTv;

  @NonNull
  public final LinearLayout aliuserLoginNormalLl;

  @NonNull
  public final CountDownButton aliuserLoginSendSmscodeBtn;

  @NonNull
  public final TextView aliuserLoginSendVoicecodeTv;

  @NonNull
  public final TextView aliuserLoginSwitchFaceLogin;

  @NonNull
  public final TextView aliuserLoginSwitchMoreLogin;

  @NonNull
  public final TextView aliuserLoginSwitchPwdlogin;

  @NonNull
  public final TextView aliuserLoginVoiceCodeTv;

  @NonNull
  public final LinearLayout aliuserLoginVoiceRr;

  @NonNull
  public final TextView aliuserRegTv;

  @NonNull
  public final TextView aliuserRegionTv;

  @NonNull
  public final EditText aliuserRegisterSmsCodeEt;

  @NonNull
  public final LinearLayout aliuserRootLl;

  @NonNull
  public final TextView aliuserSendSmsSuccessTip;

  @NonNull
  public final ConstraintLayout fflTop;

  @NonNull
  public final PrivacyCheckBox pcbPersonalMobileLogin;

  @NonNull
  public final AppCompatImageView portalBtnBack;

  @NonNull
  public final AppCompatTextView register;

  private AliuserFragmentMobileLoginBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView aliuserContainersSv, @NonNull CircleImageView aliuserLoginAvatar,
      @NonNull LinearLayout aliuserLoginHistoryLl, @NonNull Button aliuserLoginLoginBtn,
      @NonNull LinearLayout aliuserLoginLoginBtnLl, @NonNull ImageView aliuserLoginMobileClearIv,
      @NonNull EditText aliuserLoginMobileEt, @NonNull TextView aliuserLoginMobileTv,
      @NonNull LinearLayout aliuserLoginNormalLl,
      @NonNull CountDownButton aliuserLoginSendSmscodeBtn,
      @NonNull TextView aliuserLoginSendVoicecodeTv,
      @NonNull TextView aliuserLoginSwitchFaceLogin,
      @NonNull TextView aliuserLoginSwitchMoreLogin, @NonNull TextView aliuserLoginSwitchPwdlogin,
      @NonNull TextView aliuserLoginVoiceCodeTv, @NonNull LinearLayout aliuserLoginVoiceRr,
      @NonNull TextView aliuserRegTv, @NonNull TextView aliuserRegionTv,
      @NonNull EditText aliuserRegisterSmsCodeEt, @NonNull LinearLayout aliuserRootLl,
      @NonNull TextView aliuserSendSmsSuccessTip, @NonNull ConstraintLayout fflTop,
      @NonNull PrivacyCheckBox pcbPersonalMobileLogin,
      @NonNull AppCompatImageView portalBtnBack, @NonNull AppCompatTextView register) {
    this.rootView = rootView;
    this.aliuserContainersSv = aliuserContainersSv;
    this.aliuserLoginAvatar = aliuserLoginAvatar;
    this.aliuserLoginHistoryLl = aliuserLoginHistoryLl;
    this.aliuserLoginLoginBtn = aliuserLoginLoginBtn;
    this.aliuserLoginLoginBtnLl = aliuserLoginLoginBtnLl;
    this.aliuserLoginMobileClearIv = aliuserLoginMobileClearIv;
    this.aliuserLoginMobileEt = aliuserLoginMobileEt;
    this.aliuserLoginMobileTv = aliuserLoginMobileTv;
    this.aliuserLoginNormalLl = aliuserLoginNormalLl;
    this.aliuserLoginSendSmscodeBtn = aliuserLoginSendSmscodeBtn;
    this.aliuserLoginSendVoicecodeTv = aliuserLoginSendVoicecodeTv;
    this.aliuserLoginSwitchFaceLogin = aliuserLoginSwitchFaceLogin;
    this.aliuserLoginSwitchMoreLogin = aliuserLoginSwitchMoreLogin;
    this.aliuserLoginSwitchPwdlogin = aliuserLoginSwitchPwdlogin;
    this.aliuserLoginVoiceCodeTv = aliuserLoginVoiceCodeTv;
    this.aliuserLoginVoiceRr = aliuserLoginVoiceRr;
    this.aliuserRegTv = aliuserRegTv;
    this.aliuserRegionTv = aliuserRegionTv;
    this.aliuserRegisterSmsCodeEt = aliuserRegisterSmsCodeEt;
    this.aliuserRootLl = aliuserRootLl;
    this.aliuserSendSmsSuccessTip = aliuserSendSmsSuccessTip;
    this.fflTop = fflTop;
    this.pcbPersonalMobileLogin = pcbPersonalMobileLogin;
    this.portalBtnBack = portalBtnBack;
    this.register = register;
  }

  /**
   * Returns the same object that was passed to bind, which is the view to place on screen or that
   * inflate added to its parent.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater has no parent to build layout params from, so any layout
   * attributes on the root element of the XML are not applied until the view is added somewhere.
   */
  @NonNull
  public static AliuserFragmentMobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AliuserFragmentMobileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because with attach true inflate would return the
    // parent, not the layout root that bind needs; a non-null parent is still used to build the
    // root's LayoutParams.
    View root = inflater.inflate(R.layout.aliuser_fragment_mobile_login, parent, false);
    // If attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching first and binding second means a failed bind throws after the view is already in
    // the parent.
    return bind(root);
  }

  /**
   * Looks up each required child among the descendants of rootView, in a fixed order, and either
   * returns a complete binding or throws; it never returns null or a binding with some fields
   * unset.
   */
  @NonNull
  public static AliuserFragmentMobileLoginBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type throws ClassCastException
      // rather than the missing-view exception below.
      ScrollView aliuserContainersSv = (ScrollView) rootView;

      // id is assigned before each lookup so that, if the lookup fails and breaks out, id still
      // holds the value that was looked up. If a view exists under an id but has a different
      // class, the generic return value fails with ClassCastException when assigned, not with the
      // missing-view error.
      id = R.id.aliuser_login_avatar;
      CircleImageView aliuserLoginAvatar = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant has this id, so the break skips every later lookup; with
      // two ids missing, only the one earlier in this order is reported.
      if (aliuserLoginAvatar == null) {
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

      id = R.id.aliuser_login_mobile_clear_iv;
      ImageView aliuserLoginMobileClearIv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginMobileClearIv == null) {
        break missingId;
      }

      id = R.id.aliuser_login_mobile_et;
      EditText aliuserLoginMobileEt = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginMobileEt == null) {
        break missingId;
      }

      id = R.id.aliuser_login_mobile_tv;
      TextView aliuserLoginMobileTv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginMobileTv == null) {
        break missingId;
      }

      id = R.id.aliuser_login_normal_ll;
      LinearLayout aliuserLoginNormalLl = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginNormalLl == null) {
        break missingId;
      }

      id = R.id.aliuser_login_send_smscode_btn;
      CountDownButton aliuserLoginSendSmscodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginSendSmscodeBtn == null) {
        break missingId;
      }

      id = R.id.aliuser_login_send_voicecode_tv;
      TextView aliuserLoginSendVoicecodeTv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginSendVoicecodeTv == null) {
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

      id = R.id.aliuser_login_switch_pwdlogin;
      TextView aliuserLoginSwitchPwdlogin = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginSwitchPwdlogin == null) {
        break missingId;
      }

      id = R.id.aliuser_login_voice_code_tv;
      TextView aliuserLoginVoiceCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginVoiceCodeTv == null) {
        break missingId;
      }

      id = R.id.aliuser_login_voice_rr;
      LinearLayout aliuserLoginVoiceRr = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginVoiceRr == null) {
        break missingId;
      }

      id = R.id.aliuser_reg_tv;
      TextView aliuserRegTv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegTv == null) {
        break missingId;
      }

      id = R.id.aliuser_region_tv;
      TextView aliuserRegionTv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegionTv == null) {
        break missingId;
      }

      id = R.id.aliuser_register_sms_code_et;
      EditText aliuserRegisterSmsCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegisterSmsCodeEt == null) {
        break missingId;
      }

      id = R.id.aliuser_root_ll;
      LinearLayout aliuserRootLl = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRootLl == null) {
        break missingId;
      }

      id = R.id.aliuser_send_sms_success_tip;
      TextView aliuserSendSmsSuccessTip = ViewBindings.findChildViewById(rootView, id);
      if (aliuserSendSmsSuccessTip == null) {
        break missingId;
      }

      // For example, a layout with no ffl_top view gets through the first 20 lookups, then breaks
      // here with id equal to R.id.ffl_top.
      id = R.id.ffl_top;
      ConstraintLayout fflTop = ViewBindings.findChildViewById(rootView, id);
      if (fflTop == null) {
        break missingId;
      }

      id = R.id.pcb_personal_mobile_login;
      PrivacyCheckBox pcbPersonalMobileLogin = ViewBindings.findChildViewById(rootView, id);
      if (pcbPersonalMobileLogin == null) {
        break missingId;
      }

      id = R.id.portal_btn_back;
      AppCompatImageView portalBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (portalBtnBack == null) {
        break missingId;
      }

      id = R.id.register;
      AppCompatTextView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      // Reached only when all 24 lookups returned views; rootView goes in twice, once as the root
      // and once as aliuserContainersSv.
      return new AliuserFragmentMobileLoginBinding((ScrollView) rootView, aliuserContainersSv,
          aliuserLoginAvatar, aliuserLoginHistoryLl, aliuserLoginLoginBtn, aliuserLoginLoginBtnLl,
          aliuserLoginMobileClearIv, aliuserLoginMobileEt, aliuserLoginMobileTv,
          aliuserLoginNormalLl, aliuserLoginSendSmscodeBtn, aliuserLoginSendVoicecodeTv,
          aliuserLoginSwitchFaceLogin, aliuserLoginSwitchMoreLogin, aliuserLoginSwitchPwdlogin,
          aliuserLoginVoiceCodeTv, aliuserLoginVoiceRr, aliuserRegTv, aliuserRegionTv,
          aliuserRegisterSmsCodeEt, aliuserRootLl, aliuserSendSmsSuccessTip, fflTop,
          pcbPersonalMobileLogin, portalBtnBack, register);
    }
    // Reached only through a break, so id is the first id that was not found. getResourceName
    // turns it into the package:type/entry form, for example <package>:id/ffl_top for the case
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means no caller ever receives a binding with a null
    // field, so the missing id surfaces at inflate time and not later as a null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
