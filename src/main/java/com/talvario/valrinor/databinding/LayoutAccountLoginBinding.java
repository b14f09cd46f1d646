/*
 * Binds the layout_account_login layout to typed public fields. Its LinearLayout root holds two
 * AppCompatEditText inputs, three AppCompatImageViews, a FitImmersiveLayout, a RelativeLayout and
 * five text views. The inflate overloads inflate the layout and pass the root to bind. bind
 * resolves twelve child ids in a fixed order and only then calls the private constructor, so any
 * instance a caller holds has every field set. If an id is missing, bind throws a
 * NullPointerException whose message names it.
 */
package com.talvario.valrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.commonview.FitImmersiveLayout;
import com.talvario.valrinor.R;

public final class LayoutAccountLoginBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the passed view to it; a different top view type
   * fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnSendSignIn;

  @NonNull
  public final AppCompatEditText editTextPasswordSignIn;

  @NonNull
  public final AppCompatEditText editTextUserNameSignIn;

  @NonNull
  public final AppCompatTextView errorHint;

  @NonNull
  public final FitImmersiveLayout fflTop;

  @NonNull
  public final AppCompatImageView hsLoginBtnClear;

  @NonNull
  public final AppCompatImageView hsLoginPwdBtnVisibility;

  @NonNull
  public final RelativeLayout loginArea;

  @NonNull
  public final AppCompatImageView portalBtnBack;

  @NonNull
  public final AppCompatTextView register;

  @NonNull
  public final AppCompatTextView textViewForgot;

  @NonNull
  public final TextView tvSignUp;

  /**
   * Called only from bind, once all twelve views are found; it stores the references and does no
   * checks.
   */
  private LayoutAccountLoginBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnSendSignIn,
      @NonNull AppCompatEditText editTextPasswordSignIn,
      @NonNull AppCompatEditText editTextUserNameSignIn,
      @NonNull AppCompatTextView errorHint, @NonNull FitImmersiveLayout fflTop,
      @NonNull AppCompatImageView hsLoginBtnClear,
      @NonNull AppCompatImageView hsLoginPwdBtnVisibility, @NonNull RelativeLayout loginArea,
      @NonNull AppCompatImageView portalBtnBack, @NonNull AppCompatTextView register,
      @NonNull AppCompatTextView textViewForgot, @NonNull TextView tvSignUp) {
    this.rootView = rootView;
    this.btnSendSignIn = btnSendSignIn;
    this.editTextPasswordSignIn = editTextPasswordSignIn;
    this.editTextUserNameSignIn = editTextUserNameSignIn;
    this.errorHint = errorHint;
    this.fflTop = fflTop;
    this.hsLoginBtnClear = hsLoginBtnClear;
    this.hsLoginPwdBtnVisibility = hsLoginPwdBtnVisibility;
    this.loginArea = loginArea;
    this.portalBtnBack = portalBtnBack;
    this.register = register;
    this.textViewForgot = textViewForgot;
    this.tvSignUp = tvSignUp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not applied and the caller must
    // add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build layout params while the add
    // stays under this method's control. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_account_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAccountLoginBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Each lookup's result is assigned to a typed local. A view with the right id but the wrong
    // class therefore throws ClassCastException instead of breaking out.
    missingId: {
      id = R.id.btnSendSignIn;
      AppCompatTextView btnSendSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSendSignIn == null) {
        break missingId;
      }

      id = R.id.editTextPasswordSignIn;
      AppCompatEditText editTextPasswordSignIn = ViewBindings.findChildViewById(rootView, id);
      if (editTextPasswordSignIn == null) {
        break missingId;
      }

      id = R.id.editTextUserNameSignIn;
      AppCompatEditText editTextUserNameSignIn = ViewBindings.findChildViewById(rootView, id);
      if (editTextUserNameSignIn == null) {
        break missingId;
      }

      // From here the ids switch to underscore form, such as error_hint for errorHint, so search
      // the layout by these ids rather than by the field names.
      id = R.id.error_hint;
      AppCompatTextView errorHint = ViewBindings.findChildViewById(rootView, id);
      if (errorHint == null) {
        break missingId;
      }

      id = R.id.ffl_top;
      FitImmersiveLayout fflTop = ViewBindings.findChildViewById(rootView, id);
      if (fflTop == null) {
        break missingId;
      }

      id = R.id.hs_login_btn_clear;
      AppCompatImageView hsLoginBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (hsLoginBtnClear == null) {
        break missingId;
      }

      id = R.id.hs_login_pwd_btn_visibility;
      AppCompatImageView hsLoginPwdBtnVisibility = ViewBindings.findChildViewById(rootView, id);
      if (hsLoginPwdBtnVisibility == null) {
        break missingId;
      }

      id = R.id.login_area;
      RelativeLayout loginArea = ViewBindings.findChildViewById(rootView, id);
      if (loginArea == null) {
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

      id = R.id.textViewForgot;
      AppCompatTextView textViewForgot = ViewBindings.findChildViewById(rootView, id);
      if (textViewForgot == null) {
        break missingId;
      }

      // This is the last lookup. If only tv_sign_up is missing, the eleven views found above are
      // discarded and the message names tv_sign_up.
      id = R.id.tv_sign_up;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      return new LayoutAccountLoginBinding((LinearLayout) rootView, btnSendSignIn,
          editTextPasswordSignIn, editTextUserNameSignIn, errorHint, fflTop, hsLoginBtnClear,
          hsLoginPwdBtnVisibility, loginArea, portalBtnBack, register, textViewForgot, tvSignUp);
    }
    // Reached only through a break. getResourceName resolves the saved id to its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
