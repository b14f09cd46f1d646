/*
 * Wraps the views of the hs_dialog_round_selector layout in typed fields. Both inflate overloads
 * end in bind, which resolves six children by id and then builds the binding through the private
 * constructor. The fields include a FrameLayout named container, which callers can fill with their
 * own content. Any missing child makes bind throw a NullPointerException that names its id.
 */
package com.allemex.businessimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.R;

public final class HsDialogRoundSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a FrameLayout, so the view carrying this id in the layout must be a FrameLayout;
   * otherwise, the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llSubtitle;

  @NonNull
  public final RelativeLayout rlStartDesign;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  private HsDialogRoundSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llSubtitle, @NonNull RelativeLayout rlStartDesign,
      @NonNull TextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivClose = ivClose;
    this.llSubtitle = llSubtitle;
    this.rlStartDesign = rlStartDesign;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsDialogRoundSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller receives a detached tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsDialogRoundSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be generated; attaching happens on the next
    // lines, and only when attachToParent is true and parent is non-null.
    View root = inflater.inflate(R.layout.hs_dialog_round_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsDialogRoundSelectorBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and id is updated before each one. Breaking out leaves id on
    // the first absent view, which becomes the error message.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llSubtitle;
      LinearLayout llSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (llSubtitle == null) {
        break missingId;
      }

      id = R.id.rlStartDesign;
      RelativeLayout rlStartDesign = ViewBindings.findChildViewById(rootView, id);
      if (rlStartDesign == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      // tvSubtitle is a plain TextView while tvTitle is an AppCompatTextView; each declared type
      // must match the inflated class, or the assignment throws.
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point, so the only remaining failure is the cast of
      // a root that is not a LinearLayout.
      return new HsDialogRoundSelectorBinding((LinearLayout) rootView, container, ivClose,
          llSubtitle, rlStartDesign, tvSubtitle, tvTitle);
    }
    // The reached id is resolved to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
