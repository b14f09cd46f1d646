/*
 * Binds the SMS verification layout to typed references for its send button, secondary title and
 * code view. inflate builds the tree and passes its root to bind. bind looks each view up by id
 * and either returns a binding holding all three or throws, naming the first one absent.
 */
package com.talvario.valrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ali.user.mobile.register.ui.AliUserSmsCodeView;
import com.ali.user.mobile.ui.widget.CountDownButton;
import com.talvario.valrinor.R;

/**
 * Holds only view references; the root is not looked up by id but cast from the view handed to
 * bind.
 */
public final class CustomAliuserFragmentRegisterSmsVerificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CountDownButton aliuserRegisterSendSmscodeBtn;

  @NonNull
  public final TextView aliuserRegisterSmsCodeSecondaryTitleTv;

  @NonNull
  public final AliUserSmsCodeView aliuserRegisterSmsCodeView;

  /**
   * Private, so only bind builds an instance, and only after finding all three views.
   */
  private CustomAliuserFragmentRegisterSmsVerificationBinding(@NonNull RelativeLayout rootView,
      @NonNull CountDownButton aliuserRegisterSendSmscodeBtn,
      @NonNull TextView aliuserRegisterSmsCodeSecondaryTitleTv,
      @NonNull AliUserSmsCodeView aliuserRegisterSmsCodeView) {
    this.rootView = rootView;
    this.aliuserRegisterSendSmscodeBtn = aliuserRegisterSendSmscodeBtn;
    this.aliuserRegisterSmsCodeSecondaryTitleTv = aliuserRegisterSmsCodeSecondaryTitleTv;
    this.aliuserRegisterSmsCodeView = aliuserRegisterSmsCodeView;
  }

  /**
   * Returns the root as RelativeLayout, the type bind cast it to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, layout_ attributes on the layout's root are dropped.
   */
  @NonNull
  public static CustomAliuserFragmentRegisterSmsVerificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAliuserFragmentRegisterSmsVerificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for LayoutParams; attaching happens below so the returned view is the new
    // root, not the parent.
    View root = inflater.inflate(R.layout.custom_aliuser_fragment_register_sms_verification, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAliuserFragmentRegisterSmsVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view for the error message.
    int id;
    // Breaking out leaves id set to the view just searched for; lookups stop at the first miss.
    missingId: {
      id = R.id.aliuser_register_send_smscode_btn;
      CountDownButton aliuserRegisterSendSmscodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegisterSendSmscodeBtn == null) {
        break missingId;
      }

      id = R.id.aliuser_register_sms_code_secondary_title_tv;
      TextView aliuserRegisterSmsCodeSecondaryTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegisterSmsCodeSecondaryTitleTv == null) {
        break missingId;
      }

      id = R.id.aliuser_register_sms_code_view;
      AliUserSmsCodeView aliuserRegisterSmsCodeView = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegisterSmsCodeView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new CustomAliuserFragmentRegisterSmsVerificationBinding((RelativeLayout) rootView,
          aliuserRegisterSendSmscodeBtn, aliuserRegisterSmsCodeSecondaryTitleTv,
          aliuserRegisterSmsCodeView);
    }
    // id names the first missing view; for example, when only the code view is absent, the message
    // names aliuser_register_sms_code_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
