/*
 * Binds the layout_empty_reset_filter layout, which has the same three child ids as the
 * board-empty layout (img, text and tvReset) under a ConstraintLayout root. Inflation always goes
 * through bind. Every binding returned therefore holds non-null references to all three views, and
 * a layout missing any of them fails when the binding is created rather than when a view is used
 * later.
 */
package com.valrinor.hsmodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsmodel.R;

public final class LayoutEmptyResetFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvReset;

  private LayoutEmptyResetFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView img, @NonNull TextView text, @NonNull TextView tvReset) {
    this.rootView = rootView;
    this.img = img;
    this.text = text;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyResetFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmptyResetFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_empty_reset_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmptyResetFilterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id; a missing view breaks out to report it.
    int id;
    missingId: {
      // Lookups run img, then text, then tvReset, and the value left in id when a lookup fails is
      // the one reported. With img present and text absent, the message names text.
      id = R.id.img;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvReset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      return new LayoutEmptyResetFilterBinding((ConstraintLayout) rootView, img, text, tvReset);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the error names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
