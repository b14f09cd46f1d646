/*
 * Wraps the views of the hs_dialog_share_selector layout in typed fields. Both inflate overloads
 * end in bind, which requires container, ivClose and tvTitle but accepts tvCancel as absent. A
 * missing required child makes bind throw with that child's id, while a missing tvCancel just
 * leaves its field null.
 */
package com.allemex.businessimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.R;

public final class HsDialogShareSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * This is the only field that can be null, so callers must check it before use.
   */
  @Nullable
  public final TextView tvCancel;

  @NonNull
  public final AppCompatTextView tvTitle;

  private HsDialogShareSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull AppCompatImageView ivClose,
      @Nullable TextView tvCancel, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivClose = ivClose;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsDialogShareSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsDialogShareSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added only if attachToParent is true, which
    // requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.hs_dialog_share_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsDialogShareSelectorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each required lookup, so a break reports the first absent required view.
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

      // Optional view: may be absent in some layout variants
      TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tvCancel);

      // Reassigning id here matters, because the optional lookup above never touches it; after the
      // tvCancel search, id still holds ivClose's value until this line.
      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // tvCancel is passed through as found, null included, while the other arguments are known to
      // be non-null by now.
      return new HsDialogShareSelectorBinding((LinearLayout) rootView, container, ivClose, tvCancel,
          tvTitle);
    }
    // The numeric id is resolved to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
