/*
 * Wraps the views of the hs_dialog_image_confirm layout in typed fields. Both inflate overloads
 * end in bind, which looks up each required child by id and passes the results to the private
 * constructor. A returned binding therefore holds only non-null views, and a layout missing any
 * checked id makes bind throw instead of returning a partial binding.
 */
package com.allemex.businessimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

/**
 * Instances cannot change after construction, and only bind creates them, so callers can keep the
 * fields without rechecking them.
 */
public final class HsDialogImageConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TUrlImageView ivImage;

  /**
   * This is the root itself: bind casts rootView into it instead of searching for it, so rvRoot
   * and getRoot() refer to the same object.
   */
  @NonNull
  public final RelativeLayout rvRoot;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private HsDialogImageConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull TUrlImageView ivImage,
      @NonNull RelativeLayout rvRoot, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivImage = ivImage;
    this.rvRoot = rvRoot;
    this.tvConfirm = tvConfirm;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsDialogImageConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller gets a detached tree and must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsDialogImageConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the parent
    // type without adding the view. Adding happens below only on request, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_dialog_image_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsDialogImageConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so leaving this block early leaves id naming the
    // first missing view, in the order checked here.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivImage;
      TUrlImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      RelativeLayout rvRoot = (RelativeLayout) rootView;

      id = R.id.tvConfirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppCompatTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HsDialogImageConfirmBinding((RelativeLayout) rootView, ivClose, ivImage, rvRoot,
          tvConfirm, tvSubtitle, tvTitle);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
