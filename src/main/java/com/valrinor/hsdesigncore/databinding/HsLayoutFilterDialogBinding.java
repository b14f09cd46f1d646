/*
 * Binds the filter dialog layout, a LinearLayout root holding a close image, a filter RecyclerView
 * and three text views: tvFilterOk, tvFilterReset and tvFilterTitle. Both inflate overloads end in
 * bind. bind looks up the five children in a fixed order and breaks out at the first null, so that
 * view's id can be named in the thrown exception. Only when all five are found does it cast the
 * root and call the private constructor.
 */
package com.valrinor.hsdesigncore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesigncore.R;

public final class HsLayoutFilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivFilterClose;

  @NonNull
  public final RecyclerView rvFilter;

  @NonNull
  public final AppCompatTextView tvFilterOk;

  @NonNull
  public final AppCompatTextView tvFilterReset;

  @NonNull
  public final AppCompatTextView tvFilterTitle;

  /**
   * Only bind calls this, after checking each argument for null; it stores the references and does
   * nothing else.
   */
  private HsLayoutFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivFilterClose, @NonNull RecyclerView rvFilter,
      @NonNull AppCompatTextView tvFilterOk, @NonNull AppCompatTextView tvFilterReset,
      @NonNull AppCompatTextView tvFilterTitle) {
    this.rootView = rootView;
    this.ivFilterClose = ivFilterClose;
    this.rvFilter = rvFilter;
    this.tvFilterOk = tvFilterOk;
    this.tvFilterReset = tvFilterReset;
    this.tvFilterTitle = tvFilterTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsLayoutFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsLayoutFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always receives the layout's own root; attachToParent
    // true then needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_layout_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsLayoutFilterDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The order of checks decides which id is reported. With both tvFilterOk and tvFilterTitle
      // missing, the break at tvFilterOk fires first, so the message names tvFilterOk only.
      id = R.id.ivFilterClose;
      AppCompatImageView ivFilterClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterClose == null) {
        break missingId;
      }

      id = R.id.rvFilter;
      RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvFilter == null) {
        break missingId;
      }

      id = R.id.tvFilterOk;
      AppCompatTextView tvFilterOk = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterOk == null) {
        break missingId;
      }

      id = R.id.tvFilterReset;
      AppCompatTextView tvFilterReset = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterReset == null) {
        break missingId;
      }

      id = R.id.tvFilterTitle;
      AppCompatTextView tvFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; a root that is not a LinearLayout throws a
      // ClassCastException here rather than a missing-view error.
      return new HsLayoutFilterDialogBinding((LinearLayout) rootView, ivFilterClose, rvFilter,
          tvFilterOk, tvFilterReset, tvFilterTitle);
    }
    // getResourceName gives the full package, type and entry name of the id stored before the
    // failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a layout lacking any of the five ids as a NullPointerException instead of returning
    // a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
