/*
 * Binds the activation layout: inflate builds the view tree from the layout resource and passes
 * its root to bind, which looks up each required child in turn. On success the views are held in
 * final fields alongside the RelativeLayout root. The first child that cannot be found ends the
 * lookups with an exception carrying that child's resource name.
 */
package com.talvario.valrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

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

public final class LayoutActiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A separate RelativeLayout found by id beneath the root, not the root itself, even though both
   * are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout activateArea;

  @NonNull
  public final Button btnActivate;

  @NonNull
  public final AppCompatEditText editTextCode;

  @NonNull
  public final AppCompatTextView errorCode;

  @NonNull
  public final FitImmersiveLayout fflTopActivate;

  @NonNull
  public final AppCompatImageView hsEtActiveCodeClear;

  @NonNull
  public final HSLoadingView loadingView;

  @NonNull
  public final AppCompatImageView portalBtnClose;

  @NonNull
  public final AppCompatTextView tvSendCodeAgain;

  /**
   * Only bind calls this, always with views it has already found, so nothing is rechecked here.
   */
  private LayoutActiveBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activateArea, @NonNull Button btnActivate,
      @NonNull AppCompatEditText editTextCode, @NonNull AppCompatTextView errorCode,
      @NonNull FitImmersiveLayout fflTopActivate, @NonNull AppCompatImageView hsEtActiveCodeClear,
      @NonNull HSLoadingView loadingView, @NonNull AppCompatImageView portalBtnClose,
      @NonNull AppCompatTextView tvSendCodeAgain) {
    this.rootView = rootView;
    this.activateArea = activateArea;
    this.btnActivate = btnActivate;
    this.editTextCode = editTextCode;
    this.errorCode = errorCode;
    this.fflTopActivate = fflTopActivate;
    this.hsEtActiveCodeClear = hsEtActiveCodeClear;
    this.loadingView = loadingView;
    this.portalBtnClose = portalBtnClose;
    this.tvSendCodeAgain = tvSendCodeAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutActiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no layout parameters from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; attachment happens in the branch below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutActiveBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and reaches the error path with id still naming
    // the failed lookup.
    missingId: {
      id = R.id.activate_area;
      RelativeLayout activateArea = ViewBindings.findChildViewById(rootView, id);
      if (activateArea == null) {
        break missingId;
      }

      id = R.id.btnActivate;
      Button btnActivate = ViewBindings.findChildViewById(rootView, id);
      if (btnActivate == null) {
        break missingId;
      }

      id = R.id.editTextCode;
      AppCompatEditText editTextCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextCode == null) {
        break missingId;
      }

      id = R.id.error_code;
      AppCompatTextView errorCode = ViewBindings.findChildViewById(rootView, id);
      if (errorCode == null) {
        break missingId;
      }

      id = R.id.ffl_top_activate;
      FitImmersiveLayout fflTopActivate = ViewBindings.findChildViewById(rootView, id);
      if (fflTopActivate == null) {
        break missingId;
      }

      id = R.id.hs_et_active_code_clear;
      AppCompatImageView hsEtActiveCodeClear = ViewBindings.findChildViewById(rootView, id);
      if (hsEtActiveCodeClear == null) {
        break missingId;
      }

      id = R.id.loadingView;
      HSLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.portal_btn_close;
      AppCompatImageView portalBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (portalBtnClose == null) {
        break missingId;
      }

      // Example: with tv_send_code_again absent, the eight earlier lookups succeed, id is left as
      // R.id.tv_send_code_again, and that name appears in the exception.
      id = R.id.tv_send_code_again;
      AppCompatTextView tvSendCodeAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCodeAgain == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; several arguments share a
      // type, so a swap would compile and misassign the fields.
      return new LayoutActiveBinding((RelativeLayout) rootView, activateArea, btnActivate,
          editTextCode, errorCode, fflTopActivate, hsEtActiveCodeClear, loadingView,
          portalBtnClose, tvSendCodeAgain);
    }
    // getResourceName runs only here, producing the full package:type/entry string used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
