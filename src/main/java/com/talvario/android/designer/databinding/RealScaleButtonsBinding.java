/*
 * Wraps the views of the real_scale_buttons layout so callers reach them through typed final
 * fields instead of repeated id lookups. Both inflate overloads build the view tree and hand its
 * root to bind. bind resolves every required child by id and either returns a fully populated
 * binding or throws, naming the first id it could not find. The binding keeps no state beyond the
 * view references it was built with.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.valrinor.controls.ButtonExtended;
import com.evrinex.valrinor.controls.IconAndTextViewExtended;
import com.talvario.android.designer.R;

/**
 * @noinspection ALL
 */
public final class RealScaleButtonsBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the passed root to that class, so binding a root of
   * any other type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconAndTextViewExtended btnCancel;

  @NonNull
  public final ButtonExtended btnCm;

  @NonNull
  public final IconAndTextViewExtended btnDone;

  @NonNull
  public final ButtonExtended btnFt;

  @NonNull
  public final ImageView line;

  @NonNull
  public final IconAndTextViewExtended realScaleRunnerBtn;

  /**
   * Private, so instances come only from bind, which has already checked each view argument for
   * null before calling this.
   */
  private RealScaleButtonsBinding(@NonNull RelativeLayout rootView,
      @NonNull IconAndTextViewExtended btnCancel, @NonNull ButtonExtended btnCm,
      @NonNull IconAndTextViewExtended btnDone, @NonNull ButtonExtended btnFt,
      @NonNull ImageView line, @NonNull IconAndTextViewExtended realScaleRunnerBtn) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCm = btnCm;
    this.btnDone = btnDone;
    this.btnFt = btnFt;
    this.line = line;
    this.realScaleRunnerBtn = realScaleRunnerBtn;
  }

  /**
   * Returns the same root view that bind received, not a copy or a new inflation.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static RealScaleButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealScaleButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that LayoutInflater returns the layout root
    // rather than the parent; bind needs that root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.real_scale_buttons, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealScaleButtonsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id in id before checking the lookup, so a break leaves id naming the
    // first view that came back null; lookups run in the order written, and later ones are
    // skipped.
    missingId: {
      id = R.id.btnCancel;
      IconAndTextViewExtended btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnCm;
      ButtonExtended btnCm = ViewBindings.findChildViewById(rootView, id);
      if (btnCm == null) {
        break missingId;
      }

      id = R.id.btnDone;
      IconAndTextViewExtended btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnFt;
      ButtonExtended btnFt = ViewBindings.findChildViewById(rootView, id);
      if (btnFt == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.real_scale_runner_btn;
      IconAndTextViewExtended realScaleRunnerBtn = ViewBindings.findChildViewById(rootView, id);
      if (realScaleRunnerBtn == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded, so every field of the new binding is
      // non-null.
      return new RealScaleButtonsBinding((RelativeLayout) rootView, btnCancel, btnCm, btnDone,
          btnFt, line, realScaleRunnerBtn);
    }
    // getResourceName turns the numeric id into its package:type/entry name; for example, if
    // btnCancel is found but btnCm is not, the message ends with the resource name of R.id.btnCm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
