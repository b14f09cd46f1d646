/*
 * Binds the layout_render_queue_bottom_tip layout, whose root is a LinearLayout, to eight typed
 * children: three TUrlImageViews, two image views, a nested LinearLayout and two TextViews.
 * inflate builds the view tree and passes its root to bind, which looks each child up by ID in
 * field order. Only when all eight are found does the private constructor store them, so every
 * field is non-null once a binding exists. The first missing ID ends bind with a
 * NullPointerException that names it.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class LayoutRenderQueueBottomTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TUrlImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TUrlImageView ivInProcess;

  @NonNull
  public final TUrlImageView ivSuccess;

  @NonNull
  public final AppCompatImageView ivWarn;

  @NonNull
  public final LinearLayout rlRender;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvTip;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private LayoutRenderQueueBottomTipBinding(@NonNull LinearLayout rootView,
      @NonNull TUrlImageView ivBg, @NonNull ImageView ivClose, @NonNull TUrlImageView ivInProcess,
      @NonNull TUrlImageView ivSuccess, @NonNull AppCompatImageView ivWarn,
      @NonNull LinearLayout rlRender, @NonNull TextView tvBtn, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivInProcess = ivInProcess;
    this.ivSuccess = ivSuccess;
    this.ivWarn = ivWarn;
    this.rlRender = rlRender;
    this.tvBtn = tvBtn;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root is the same view object that bind received, so when no parent was given, this is
    // what the caller attaches.
    return rootView;
  }

  @NonNull
  public static LayoutRenderQueueBottomTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is neither given parent-derived layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRenderQueueBottomTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent here only shapes the root's layout params; the inflater does not attach it, and
    // the addView below does that instead.
    View root = inflater.inflate(R.layout.layout_render_queue_bottom_tip, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRenderQueueBottomTipBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID so it can be reported below.
    int id;
    // Example: with ivBg, ivClose and ivInProcess present but ivSuccess absent, the break leaves
    // id set to R.id.ivSuccess, and the later four lookups are skipped.
    missingId: {
      id = R.id.ivBg;
      TUrlImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivInProcess;
      TUrlImageView ivInProcess = ViewBindings.findChildViewById(rootView, id);
      if (ivInProcess == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      TUrlImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.ivWarn;
      AppCompatImageView ivWarn = ViewBindings.findChildViewById(rootView, id);
      if (ivWarn == null) {
        break missingId;
      }

      id = R.id.rlRender;
      // findChildViewById returns whatever type the assignment asks for, so a view of another
      // class under this ID would throw ClassCastException here rather than return null.
      LinearLayout rlRender = ViewBindings.findChildViewById(rootView, id);
      if (rlRender == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutRenderQueueBottomTipBinding((LinearLayout) rootView, ivBg, ivClose,
          ivInProcess, ivSuccess, ivWarn, rlRender, tvBtn, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
