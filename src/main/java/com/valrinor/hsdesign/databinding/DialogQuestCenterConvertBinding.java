/*
 * Wraps the views of a dialog layout whose root is a TRelativeLayout in typed public fields. A
 * caller either inflates the layout through inflate, which hands the new tree to bind, or calls
 * bind on a tree it already has. bind looks up each required view by id in a fixed order and
 * builds an instance only when every lookup succeeds, otherwise it throws, so any instance a
 * caller holds has every field set. The root object is kept twice, as the private rootView
 * returned by getRoot and as the public rtRoot.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.view.TLinearLayout;
import com.taobao.uikit.feature.view.TRelativeLayout;

public final class DialogQuestCenterConvertBinding implements ViewBinding {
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
   * Private, so bind is the only way to build an instance; bind passes the same root object for
   * both rootView and rtRoot.
   */
  private DialogQuestCenterConvertBinding(@NonNull TRelativeLayout rootView,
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
  public static DialogQuestCenterConvertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuestCenterConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The parent, when given, only supplies layout
    // parameters for the root, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.dialog_quest_center_convert, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuestCenterConvertBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before it searches, so a break out of this block leaves id
    // holding the first missing view's id, and the lookups after it are skipped.
    missingId: {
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

      // rtRoot needs no lookup because it is the root itself; the cast throws ClassCastException
      // if bind gets a root of another type.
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

      return new DialogQuestCenterConvertBinding((TRelativeLayout) rootView, imgClose, ivIcon,
          ivRootBk, rootDialog, rtRoot, tvCancel, tvChange, tvClaim, tvSubTitle);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so if tvClaim is
    // absent the message names tvClaim's resource rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
