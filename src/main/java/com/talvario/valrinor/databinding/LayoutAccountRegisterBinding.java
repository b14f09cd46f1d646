/*
 * Wraps the inflated account registration layout in an object whose final fields point at its
 * required child views, so callers reach them without repeated id lookups. Control enters through
 * either inflate overload, which inflates the layout and hands the root to bind, or through bind
 * directly on an already inflated view. bind resolves each child id in a fixed sequence and builds
 * the binding only after every lookup succeeds. The first absent view stops the sequence and
 * raises an exception naming that id. getRoot hands back the FrameLayout root for placing in a
 * window or parent.
 */
package com.talvario.valrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.common.view.HSLoadingView;
import com.talvario.commonview.FitImmersiveLayout;
import com.talvario.valrinor.R;

/**
 * Instances come only from bind, since the constructor is private; once built, no field is ever
 * reassigned.
 */
public final class LayoutAccountRegisterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed FrameLayout because bind casts the root to
   * that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final AppCompatEditText editTextFirstName;

  @NonNull
  public final AppCompatEditText editTextLastName;

  @NonNull
  public final AppCompatEditText editTextMgmCode;

  @NonNull
  public final AppCompatEditText editTextPasswordSignIn;

  @NonNull
  public final AppCompatEditText editTextUserNameSignIn;

  @NonNull
  public final AppCompatTextView errorEmail;

  @NonNull
  public final AppCompatTextView errorHintPwd;

  @NonNull
  public final FitImmersiveLayout fflTop;

  @NonNull
  public final AppCompatImageView hsFnBtnClear;

  @NonNull
  public final AppCompatImageView hsLnBtnClear;

  @NonNull
  public final AppCompatImageView hsLoginBtnClear;

  @NonNull
  public final AppCompatImageView hsLoginPwdBtnVisibility;

  @NonNull
  public final AppCompatImageView hsMgmBtnClear;

  @NonNull
  public final HSLoadingView loadingview;

  @NonNull
  public final AppCompatImageView portalBtnBack;

  @NonNull
  public final RelativeLayout registerArea;

  @NonNull
  public final AppCompatTextView registerProtocal;

  @NonNull
  public final AppCompatTextView signIn;

  @NonNull
  public final AppCompatTextView tvErrorMgmCode;

  @NonNull
  public final TextView tvSignIn;

  private LayoutAccountRegisterBinding(@NonNull FrameLayout rootView, @NonNull Button btnRegister,
      @NonNull AppCompatEditText editTextFirstName, @NonNull AppCompatEditText editTextLastName,
      @NonNull AppCompatEditText editTextMgmCode, @NonNull AppCompatEditText editTextPasswordSignIn,
      @NonNull AppCompatEditText editTextUserNameSignIn, @NonNull AppCompatTextView errorEmail,
      @NonNull AppCompatTextView errorHintPwd, @NonNull FitImmersiveLayout fflTop,
      @NonNull AppCompatImageView hsFnBtnClear, @NonNull AppCompatImageView hsLnBtnClear,
      @NonNull AppCompatImageView hsLoginBtnClear,
      @NonNull AppCompatImageView hsLoginPwdBtnVisibility,
      @NonNull AppCompatImageView hsMgmBtnClear, @NonNull HSLoadingView loadingview,
      @NonNull AppCompatImageView portalBtnBack, @NonNull RelativeLayout registerArea,
      @NonNull AppCompatTextView registerProtocal, @NonNull AppCompatTextView signIn,
      @NonNull AppCompatTextView tvErrorMgmCode, @NonNull TextView tvSignIn) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.editTextFirstName = editTextFirstName;
    this.editTextLastName = editTextLastName;
    this.editTextMgmCode = editTextMgmCode;
    this.editTextPasswordSignIn = editTextPasswordSignIn;
    this.editTextUserNameSignIn = editTextUserNameSignIn;
    this.errorEmail = errorEmail;
    this.errorHintPwd = errorHintPwd;
    this.fflTop = fflTop;
    this.hsFnBtnClear = hsFnBtnClear;
    this.hsLnBtnClear = hsLnBtnClear;
    this.hsLoginBtnClear = hsLoginBtnClear;
    this.hsLoginPwdBtnVisibility = hsLoginPwdBtnVisibility;
    this.hsMgmBtnClear = hsMgmBtnClear;
    this.loadingview = loadingview;
    this.portalBtnBack = portalBtnBack;
    this.registerArea = registerArea;
    this.registerProtocal = registerProtocal;
    this.signIn = signIn;
    this.tvErrorMgmCode = tvErrorMgmCode;
    this.tvSignIn = tvSignIn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view that bind received, on every call.
    return rootView;
  }

  @NonNull
  public static LayoutAccountRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not turn the root's layout_ attributes into
    // LayoutParams, and the result stays unattached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAccountRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the root gets LayoutParams suited to it; attaching is left to the
    // branch below, hence the hard-coded false.
    View root = inflater.inflate(R.layout.layout_account_register, parent, false);
    // Attaching is done by hand, so when attachToParent is true, parent must be non-null or
    // addView fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attachment, so a missing view throws only once the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * rootView must be this layout's inflated root: the final cast throws ClassCastException unless
   * it is a FrameLayout, and each lookup searches only beneath rootView, never rootView itself.
   */
  @NonNull
  public static LayoutAccountRegisterBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the first view that was
    // not found.
    int id;
    // Labeled block used as an early exit: any failed lookup jumps to the error path below, while
    // full success returns from inside the block.
    missingId: {
      id = R.id.btnRegister;
      // findChildViewById returns null when rootView is not a ViewGroup, so binding a leaf view
      // fails on this first lookup.
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.editTextFirstName;
      AppCompatEditText editTextFirstName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstName == null) {
        break missingId;
      }

      id = R.id.editTextLastName;
      AppCompatEditText editTextLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastName == null) {
        break missingId;
      }

      id = R.id.editTextMgmCode;
      AppCompatEditText editTextMgmCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextMgmCode == null) {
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

      id = R.id.error_email;
      AppCompatTextView errorEmail = ViewBindings.findChildViewById(rootView, id);
      if (errorEmail == null) {
        break missingId;
      }

      id = R.id.error_hint_pwd;
      AppCompatTextView errorHintPwd = ViewBindings.findChildViewById(rootView, id);
      if (errorHintPwd == null) {
        break missingId;
      }

      id = R.id.ffl_top;
      // The declared type is enforced at this assignment: a view with this id but a different
      // class throws ClassCastException instead of taking the null path.
      FitImmersiveLayout fflTop = ViewBindings.findChildViewById(rootView, id);
      if (fflTop == null) {
        break missingId;
      }

      id = R.id.hs_fn_btn_clear;
      AppCompatImageView hsFnBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (hsFnBtnClear == null) {
        break missingId;
      }

      id = R.id.hs_ln_btn_clear;
      AppCompatImageView hsLnBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (hsLnBtnClear == null) {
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

      id = R.id.hs_mgm_btn_clear;
      AppCompatImageView hsMgmBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (hsMgmBtnClear == null) {
        break missingId;
      }

      id = R.id.loadingview;
      HSLoadingView loadingview = ViewBindings.findChildViewById(rootView, id);
      if (loadingview == null) {
        break missingId;
      }

      id = R.id.portal_btn_back;
      AppCompatImageView portalBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (portalBtnBack == null) {
        break missingId;
      }

      id = R.id.register_area;
      RelativeLayout registerArea = ViewBindings.findChildViewById(rootView, id);
      if (registerArea == null) {
        break missingId;
      }

      id = R.id.register_protocal;
      AppCompatTextView registerProtocal = ViewBindings.findChildViewById(rootView, id);
      if (registerProtocal == null) {
        break missingId;
      }

      id = R.id.sign_in;
      AppCompatTextView signIn = ViewBindings.findChildViewById(rootView, id);
      if (signIn == null) {
        break missingId;
      }

      id = R.id.tvErrorMgmCode;
      AppCompatTextView tvErrorMgmCode = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMgmCode == null) {
        break missingId;
      }

      // Example: if only tv_sign_in were absent, all 20 earlier lookups pass, id ends as
      // R.id.tv_sign_in, and the message names that resource.
      id = R.id.tv_sign_in;
      TextView tvSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvSignIn == null) {
        break missingId;
      }

      // Reached only after all 21 lookups succeed; the arguments must follow the constructor's
      // parameter order, because many parameters share a type and a swap would still compile.
      return new LayoutAccountRegisterBinding((FrameLayout) rootView, btnRegister,
          editTextFirstName, editTextLastName, editTextMgmCode, editTextPasswordSignIn,
          editTextUserNameSignIn, errorEmail, errorHintPwd, fflTop, hsFnBtnClear, hsLnBtnClear,
          hsLoginBtnClear, hsLoginPwdBtnVisibility, hsMgmBtnClear, loadingview, portalBtnBack,
          registerArea, registerProtocal, signIn, tvErrorMgmCode, tvSignIn);
    }
    // Converts the numeric id into its full resource name for the message; this lookup happens
    // only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
