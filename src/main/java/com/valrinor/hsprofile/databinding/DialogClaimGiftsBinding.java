/*
 * Holds typed references to the views of the dialog_claim_gifts layout so callers can reach them
 * without repeated lookups. Callers start from an inflate method, which inflates the layout and
 * passes its root to bind, or they call bind on a root that is already inflated. bind looks up
 * each required child by id in a fixed order. It either builds the binding with every reference
 * set or throws, naming the first id it could not find. The root is held twice: privately for
 * getRoot and publicly as rtRoot.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.view.TLinearLayout;
import com.taobao.uikit.feature.view.TRelativeLayout;

public final class DialogClaimGiftsBinding implements ViewBinding {
  /**
   * This is the same object as rtRoot, and getRoot returns it.
   */
  @NonNull
  private final TRelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final TUrlImageView ivIcon;

  @NonNull
  public final TUrlImageView ivRootBk;

  @NonNull
  public final TLinearLayout rootDialog;

  @NonNull
  public final TRelativeLayout rtRoot;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvChange;

  @NonNull
  public final AppCompatTextView tvClaim;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  /**
   * Only bind calls this constructor, so an instance exists only when every view was found and is
   * non-null.
   */
  private DialogClaimGiftsBinding(@NonNull TRelativeLayout rootView,
      @NonNull AppCompatImageView imgClose, @NonNull TUrlImageView ivIcon,
      @NonNull TUrlImageView ivRootBk, @NonNull TLinearLayout rootDialog,
      @NonNull TRelativeLayout rtRoot, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatTextView tvChange, @NonNull AppCompatTextView tvClaim,
      @NonNull AppCompatTextView tvSubTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.ivIcon = ivIcon;
    this.ivRootBk = ivRootBk;
    this.rootDialog = rootDialog;
    this.rtRoot = rtRoot;
    this.tvCancel = tvCancel;
    this.tvChange = tvChange;
    this.tvClaim = tvClaim;
    this.tvSubTitle = tvSubTitle;
  }

  @Override
  @NonNull
  public TRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClaimGiftsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached view tree, so the caller must add getRoot to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClaimGiftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only. Attaching happens on the next line, so bind
    // always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_claim_gifts, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClaimGiftsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that was not
      // found. For example, if imgClose is found but ivIcon is not, id equals R.id.ivIcon and the
      // message names ivIcon.
      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      TUrlImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivRootBk;
      TUrlImageView ivRootBk = ViewBindings.findChildViewById(rootView, id);
      if (ivRootBk == null) {
        break missingId;
      }

      id = R.id.rootDialog;
      TLinearLayout rootDialog = ViewBindings.findChildViewById(rootView, id);
      if (rootDialog == null) {
        break missingId;
      }

      // rtRoot is not looked up. The root itself is cast, which throws ClassCastException if the
      // root is not a TRelativeLayout.
      TRelativeLayout rtRoot = (TRelativeLayout) rootView;

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvChange;
      AppCompatTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tvClaim;
      AppCompatTextView tvClaim = ViewBindings.findChildViewById(rootView, id);
      if (tvClaim == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      return new DialogClaimGiftsBinding((TRelativeLayout) rootView, imgClose, ivIcon, ivRootBk,
          rootDialog, rtRoot, tvCancel, tvChange, tvClaim, tvSubTitle);
    }
    // Reached only through a break. getResourceName turns the int id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
