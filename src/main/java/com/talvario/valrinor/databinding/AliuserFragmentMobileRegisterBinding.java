/*
 * Gives typed, non-null references to the views of one inflated layout resource, so callers need
 * no repeated id lookups or casts. Callers use either inflate, which inflates the layout and then
 * hands the new tree to bind, or bind directly on a tree that was already inflated. bind looks up
 * each child id in a fixed order and builds the single immutable holder through the private
 * constructor. If any id is absent, it throws at once, so a returned binding never holds a null
 * view.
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

import com.ali.user.mobile.ui.widget.CountDownButton;
import com.talvario.designerlogin.widget.PrivacyCheckBox;
import com.talvario.valrinor.R;

/**
 * Every instance is made by bind, so every field below refers to a view inside the same tree that
 * getRoot returns.
 */
public final class AliuserFragmentMobileRegisterBinding implements ViewBinding {
  /**
   * This is the same object as aliuserRegScroll, because bind casts the root itself for both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView aliuserLoginMobileClearIv;

  @NonNull
  public final TextView aliuserProtocolTv;

  /**
   * This is not a child lookup: bind takes the root view itself, so the layout's root must be a
   * ScrollView.
   */
  @NonNull
  public final ScrollView aliuserRegScroll;

  @NonNull
  public final RelativeLayout aliuserRegionRl;

  @NonNull
  public final TextView aliuserRegionTv;

  @NonNull
  public final EditText aliuserRegisterEmailEt;

  @NonNull
  public final EditText aliuserRegisterMobileEt;

  @NonNull
  public final EditText aliuserRegisterPasswordEt;

  @NonNull
  public final TextView aliuserRegisterPasswordTip;

  @NonNull
  public final Button aliuserRegisterRegBtn;

  @NonNull
  public final LinearLayout aliuserRegisterRegBtnLl;

  @NonNull
  public final CountDownButton aliuserRegisterSendSmscodeBtn;

  @NonNull
  public final TextView aliuserRegisterSendVoicecodeTv;

  @NonNull
  public final EditText aliuserRegisterSmsCodeEt;

  @NonNull
  public final TextView aliuserRegisterVoiceCodeTv;

  @NonNull
  public final LinearLayout aliuserRegisterVoiceRr;

  @NonNull
  public final TextView aliuserSendSmsSuccessTip;

  @NonNull
  public final ConstraintLayout fflTop;

  @NonNull
  public final PrivacyCheckBox pcbPersonalRegister;

  @NonNull
  public final AppCompatImageView portalBtnBack;

  @NonNull
  public final AppCompatTextView register;

  /**
   * This constructor is private, so bind is the only path that creates a binding, and it passes
   * views it has already checked for null.
   */
  private AliuserFragmentMobileRegisterBinding(@NonNull ScrollView rootView,
      @NonNull ImageView aliuserLoginMobileClearIv, @NonNull TextView aliuserProtocolTv,
      @NonNull ScrollView aliuserRegScroll, @NonNull RelativeLayout aliuserRegionRl,
      @NonNull TextView aliuserRegionTv, @NonNull EditText aliuserRegisterEmailEt,
      @NonNull EditText aliuserRegisterMobileEt, @NonNull EditText aliuserRegisterPasswordEt,
      @NonNull TextView aliuserRegisterPasswordTip, @NonNull Button aliuserRegisterRegBtn,
      @NonNull LinearLayout aliuserRegisterRegBtnLl,
      @NonNull CountDownButton aliuserRegisterSendSmscodeBtn,
      @NonNull TextView aliuserRegisterSendVoicecodeTv, @NonNull EditText aliuserRegisterSmsCodeEt,
      @NonNull TextView aliuserRegisterVoiceCodeTv, @NonNull LinearLayout aliuserRegisterVoiceRr,
      @NonNull TextView aliuserSendSmsSuccessTip, @NonNull ConstraintLayout fflTop,
      @NonNull PrivacyCheckBox pcbPersonalRegister, @NonNull AppCompatImageView portalBtnBack,
      @NonNull AppCompatTextView register) {
    this.rootView = rootView;
    this.aliuserLoginMobileClearIv = aliuserLoginMobileClearIv;
    this.aliuserProtocolTv = aliuserProtocolTv;
    this.aliuserRegScroll = aliuserRegScroll;
    this.aliuserRegionRl = aliuserRegionRl;
    this.aliuserRegionTv = aliuserRegionTv;
    this.aliuserRegisterEmailEt = aliuserRegisterEmailEt;
    this.aliuserRegisterMobileEt = aliuserRegisterMobileEt;
    this.aliuserRegisterPasswordEt = aliuserRegisterPasswordEt;
    this.aliuserRegisterPasswordTip = aliuserRegisterPasswordTip;
    this.aliuserRegisterRegBtn = aliuserRegisterRegBtn;
    this.aliuserRegisterRegBtnLl = aliuserRegisterRegBtnLl;
    this.aliuserRegisterSendSmscodeBtn = aliuserRegisterSendSmscodeBtn;
    this.aliuserRegisterSendVoicecodeTv = aliuserRegisterSendVoicecodeTv;
    this.aliuserRegisterSmsCodeEt = aliuserRegisterSmsCodeEt;
    this.aliuserRegisterVoiceCodeTv = aliuserRegisterVoiceCodeTv;
    this.aliuserRegisterVoiceRr = aliuserRegisterVoiceRr;
    this.aliuserSendSmsSuccessTip = aliuserSendSmsSuccessTip;
    this.fflTop = fflTop;
    this.pcbPersonalRegister = pcbPersonalRegister;
    this.portalBtnBack = portalBtnBack;
    this.register = register;
  }

  /**
   * Returns the root of the layout, which is the view a fragment or activity would return or
   * attach as its content.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to work out the root's layout params against;
   * the caller attaches the returned root itself.
   */
  @NonNull
  public static AliuserFragmentMobileRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static AliuserFragmentMobileRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false for attaching, so it returns the layout root and not the
    // parent. Attaching happens on the next lines, which keeps bind working on the layout root
    // either way.
    View root = inflater.inflate(R.layout.aliuser_fragment_mobile_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Use this on a view tree that was already inflated from this layout. A tree from another layout
   * fails on the first id it lacks, or on a cast.
   */
  @NonNull
  public static AliuserFragmentMobileRegisterBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The labeled block turns each failed lookup into a jump to the error path below. The return
    // inside the block is the only normal exit.
    missingId: {
      // Each id is stored in the shared variable before its lookup, so after a break, id still
      // holds the resource that was not found.
      id = R.id.aliuser_login_mobile_clear_iv;
      ImageView aliuserLoginMobileClearIv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginMobileClearIv == null) {
        break missingId;
      }

      id = R.id.aliuser_protocol_tv;
      TextView aliuserProtocolTv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserProtocolTv == null) {
        break missingId;
      }

      // If the root is not a ScrollView, this cast throws ClassCastException before any later
      // lookups run.
      ScrollView aliuserRegScroll = (ScrollView) rootView;

      id = R.id.aliuser_region_rl;
      RelativeLayout aliuserRegionRl = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegionRl == null) {
        break missingId;
      }

      id = R.id.aliuser_region_tv;
      TextView aliuserRegionTv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegionTv == null) {
        break missingId;
      }

      id = R.id.aliuser_register_email_et;
      EditText aliuserRegisterEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegisterEmailEt == null) {
        break missingId;
      }

      id = R.id.aliuser_register_mobile_et;
      EditText aliuserRegisterMobileEt = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegisterMobileEt == null) {
        break missingId;
      }

      id = R.id.aliuser_register_password_et;
      EditText aliuserRegisterPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegisterPasswordEt == null) {
        break missingId;
      }

      id = R.id.aliuser_register_password_tip;
      TextView aliuserRegisterPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegisterPasswordTip == null) {
        break missingId;
      }

      id = R.id.aliuser_register_reg_btn;
      // findChildViewById is generic, so the returned view is cast to the declared type when
      // assigned. A view with this id but of another class throws ClassCastException and does not
      // fall through to the missing-id path.
      Button aliuserRegisterRegBtn = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegisterRegBtn == null) {
        break missingId;
      }

      id = R.id.aliuser_register_reg_btn_ll;
      LinearLayout aliuserRegisterRegBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegisterRegBtnLl == null) {
        break missingId;
      }

      // The same lookup pattern runs for the library widget type as for the framework views. Only
      // a null result counts as missing here.
      id = R.id.aliuser_register_send_smscode_btn;
      CountDownButton aliuserRegisterSendSmscodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegisterSendSmscodeBtn == null) {
        break missingId;
      }

      id = R.id.aliuser_register_send_voicecode_tv;
      TextView aliuserRegisterSendVoicecodeTv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegisterSendVoicecodeTv == null) {
        break missingId;
      }

      id = R.id.aliuser_register_sms_code_et;
      EditText aliuserRegisterSmsCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegisterSmsCodeEt == null) {
        break missingId;
      }

      id = R.id.aliuser_register_voice_code_tv;
      TextView aliuserRegisterVoiceCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegisterVoiceCodeTv == null) {
        break missingId;
      }

      id = R.id.aliuser_register_voice_rr;
      LinearLayout aliuserRegisterVoiceRr = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegisterVoiceRr == null) {
        break missingId;
      }

      id = R.id.aliuser_send_sms_success_tip;
      TextView aliuserSendSmsSuccessTip = ViewBindings.findChildViewById(rootView, id);
      if (aliuserSendSmsSuccessTip == null) {
        break missingId;
      }

      id = R.id.ffl_top;
      ConstraintLayout fflTop = ViewBindings.findChildViewById(rootView, id);
      if (fflTop == null) {
        break missingId;
      }

      id = R.id.pcb_personal_register;
      PrivacyCheckBox pcbPersonalRegister = ViewBindings.findChildViewById(rootView, id);
      if (pcbPersonalRegister == null) {
        break missingId;
      }

      id = R.id.portal_btn_back;
      AppCompatImageView portalBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (portalBtnBack == null) {
        break missingId;
      }

      // This is the last check, so reaching the constructor means all twenty-one child lookups
      // returned non-null views.
      id = R.id.register;
      AppCompatTextView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      // The root is cast again here, so the rootView and aliuserRegScroll fields both hold the
      // same ScrollView.
      return new AliuserFragmentMobileRegisterBinding((ScrollView) rootView,
          aliuserLoginMobileClearIv, aliuserProtocolTv, aliuserRegScroll, aliuserRegionRl,
          aliuserRegionTv, aliuserRegisterEmailEt, aliuserRegisterMobileEt,
          aliuserRegisterPasswordEt, aliuserRegisterPasswordTip, aliuserRegisterRegBtn,
          aliuserRegisterRegBtnLl, aliuserRegisterSendSmscodeBtn, aliuserRegisterSendVoicecodeTv,
          aliuserRegisterSmsCodeEt, aliuserRegisterVoiceCodeTv, aliuserRegisterVoiceRr,
          aliuserSendSmsSuccessTip, fflTop, pcbPersonalRegister, portalBtnBack, register);
    }
    // getResourceName turns the numeric id into its full resource name, package:type/entry, which
    // makes the message point at the exact view. It throws Resources.NotFoundException if the id
    // is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of a custom type. Callers see the first missing id
    // in lookup order, so several missing views show up one per run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
