/*
 * Connects the views of the custom_aliuser_fragment_two_step_mobile_register layout to typed
 * fields, so callers can reach them without doing their own id lookups. Both inflate overloads
 * lead into bind. bind looks up each required view by id and throws at the first one that is
 * absent; otherwise it passes all of them to the private constructor. The binding holds only final
 * references, so each field points at the same view for the life of the object.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.designerlogin.widget.PrivacyCheckBox;
import com.talvario.valrinor.R;

public final class CustomAliuserFragmentTwoStepMobileRegisterBinding implements ViewBinding {
  /**
   * Reached through getRoot as ViewBinding requires; bind casts the given view to RelativeLayout,
   * so any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView aliuserLoginMobileClearIv;

  @NonNull
  public final TextView aliuserRegFuncMenu;

  @NonNull
  public final RelativeLayout aliuserRegionRl;

  @NonNull
  public final TextView aliuserRegionTv;

  @NonNull
  public final EditText aliuserRegisterMobileEt;

  @NonNull
  public final Button aliuserRegisterRegBtn;

  @NonNull
  public final LinearLayout aliuserRegisterRegBtnLl;

  @NonNull
  public final TextView aliuserRegisterTipsTv;

  @NonNull
  public final ConstraintLayout fflTop;

  /**
   * Found like every other field, but because the lookup result is assigned to this widget type, a
   * view with this id of a different class throws ClassCastException instead of reading as
   * missing.
   */
  @NonNull
  public final PrivacyCheckBox pcbPersonalRegister;

  @NonNull
  public final AppCompatImageView portalBtnBack;

  @NonNull
  public final AppCompatTextView register;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private CustomAliuserFragmentTwoStepMobileRegisterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView aliuserLoginMobileClearIv, @NonNull TextView aliuserRegFuncMenu,
      @NonNull RelativeLayout aliuserRegionRl, @NonNull TextView aliuserRegionTv,
      @NonNull EditText aliuserRegisterMobileEt, @NonNull Button aliuserRegisterRegBtn,
      @NonNull LinearLayout aliuserRegisterRegBtnLl, @NonNull TextView aliuserRegisterTipsTv,
      @NonNull ConstraintLayout fflTop, @NonNull PrivacyCheckBox pcbPersonalRegister,
      @NonNull AppCompatImageView portalBtnBack, @NonNull AppCompatTextView register) {
    this.rootView = rootView;
    this.aliuserLoginMobileClearIv = aliuserLoginMobileClearIv;
    this.aliuserRegFuncMenu = aliuserRegFuncMenu;
    this.aliuserRegionRl = aliuserRegionRl;
    this.aliuserRegionTv = aliuserRegionTv;
    this.aliuserRegisterMobileEt = aliuserRegisterMobileEt;
    this.aliuserRegisterRegBtn = aliuserRegisterRegBtn;
    this.aliuserRegisterRegBtnLl = aliuserRegisterRegBtnLl;
    this.aliuserRegisterTipsTv = aliuserRegisterTipsTv;
    this.fflTop = fflTop;
    this.pcbPersonalRegister = pcbPersonalRegister;
    this.portalBtnBack = portalBtnBack;
    this.register = register;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAliuserFragmentTwoStepMobileRegisterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root from a parent, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAliuserFragmentTwoStepMobileRegisterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it, while false keeps the
    // inflater from attaching; attaching by hand below means bind always receives the inflated
    // root, not the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.custom_aliuser_fragment_two_step_mobile_register, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAliuserFragmentTwoStepMobileRegisterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it naming exactly the view that was
      // absent; only the first absent view is reported even when several are missing.
      id = R.id.aliuser_login_mobile_clear_iv;
      ImageView aliuserLoginMobileClearIv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginMobileClearIv == null) {
        break missingId;
      }

      id = R.id.aliuser_reg_func_menu;
      TextView aliuserRegFuncMenu = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegFuncMenu == null) {
        break missingId;
      }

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

      id = R.id.aliuser_register_mobile_et;
      EditText aliuserRegisterMobileEt = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegisterMobileEt == null) {
        break missingId;
      }

      id = R.id.aliuser_register_reg_btn;
      Button aliuserRegisterRegBtn = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegisterRegBtn == null) {
        break missingId;
      }

      id = R.id.aliuser_register_reg_btn_ll;
      LinearLayout aliuserRegisterRegBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegisterRegBtnLl == null) {
        break missingId;
      }

      id = R.id.aliuser_register_tips_tv;
      TextView aliuserRegisterTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegisterTipsTv == null) {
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

      id = R.id.register;
      AppCompatTextView register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned a view.
      return new CustomAliuserFragmentTwoStepMobileRegisterBinding((RelativeLayout) rootView,
          aliuserLoginMobileClearIv, aliuserRegFuncMenu, aliuserRegionRl, aliuserRegionTv,
          aliuserRegisterMobileEt, aliuserRegisterRegBtn, aliuserRegisterRegBtnLl,
          aliuserRegisterTipsTv, fflTop, pcbPersonalRegister, portalBtnBack, register);
    }
    // getResourceName turns the numeric id into a package:type/entry name; for example, if the
    // first three lookups succeed and aliuser_region_tv is absent, id still holds that view's id
    // and the message ends in ":id/aliuser_region_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
