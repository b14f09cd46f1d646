/*
 * Binds the drop-down filter fragment layout, whose root is a FrameLayout, to typed references for
 * a MaxHeightRecyclerView and a plain background View. Both inflate overloads end in bind, which
 * looks up the two children in order and either builds the binding or throws, naming the first
 * missing id.
 */
package com.valrinor.hsdesigncore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesigncore.R;
import com.talvario.android.widget.MaxHeightRecyclerView;

public final class HsFragmentDropDownFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaxHeightRecyclerView rvDropDownFilter;

  /**
   * Typed only as View, so any view class under this id is accepted.
   */
  @NonNull
  public final View vDropDownFilterBg;

  private HsFragmentDropDownFilterBinding(@NonNull FrameLayout rootView,
      @NonNull MaxHeightRecyclerView rvDropDownFilter, @NonNull View vDropDownFilterBg) {
    this.rootView = rootView;
    this.rvDropDownFilter = rvDropDownFilter;
    this.vDropDownFilterBg = vDropDownFilterBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsFragmentDropDownFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsFragmentDropDownFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the layout's root; attachToParent true then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.hs_fragment_drop_down_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsFragmentDropDownFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.rvDropDownFilter;
      MaxHeightRecyclerView rvDropDownFilter = ViewBindings.findChildViewById(rootView, id);
      if (rvDropDownFilter == null) {
        break missingId;
      }

      id = R.id.vDropDownFilterBg;
      View vDropDownFilterBg = ViewBindings.findChildViewById(rootView, id);
      if (vDropDownFilterBg == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a missing child is reported before a
      // wrong root class can raise a ClassCastException.
      return new HsFragmentDropDownFilterBinding((FrameLayout) rootView, rvDropDownFilter,
          vDropDownFilterBg);
    }
    // If rvDropDownFilter is found but vDropDownFilterBg is not, id still holds
    // R.id.vDropDownFilterBg and the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
