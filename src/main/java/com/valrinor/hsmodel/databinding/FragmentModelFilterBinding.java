/*
 * Gives typed access to the two views of the fragment_model_filter layout, a FrameLayout and a
 * plain View, under a ConstraintLayout root. inflate builds the tree and passes its root to bind.
 * bind looks up both views by id and either returns a binding holding them or throws, naming the
 * first id that is missing.
 */
package com.valrinor.hsmodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsmodel.R;

public final class FragmentModelFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout filterContainer;

  @NonNull
  public final View vDropDownFilterBg;

  private FragmentModelFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout filterContainer, @NonNull View vDropDownFilterBg) {
    this.rootView = rootView;
    this.filterContainer = filterContainer;
    this.vDropDownFilterBg = vDropDownFilterBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModelFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModelFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater, so root stays the layout's own root. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_model_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModelFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filterContainer;
      FrameLayout filterContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.vDropDownFilterBg;
      // Typed as plain View, so any class of view carrying this id passes the lookup.
      View vDropDownFilterBg = ViewBindings.findChildViewById(rootView, id);
      if (vDropDownFilterBg == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both lookups succeed, so a root of another
      // type fails here with ClassCastException.
      return new FragmentModelFilterBinding((ConstraintLayout) rootView, filterContainer,
          vDropDownFilterBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
