/*
 * Binds the layout_filter_model_type layout, which holds two RecyclerViews, childList and
 * parentList, under a ConstraintLayout root. The inflate overloads inflate that layout and send
 * the root through bind. bind checks childList first and parentList second, then either returns
 * the binding or throws, naming whichever id was missing first.
 */
package com.valrinor.hsmodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsmodel.R;

public final class LayoutFilterModelTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView childList;

  @NonNull
  public final RecyclerView parentList;

  private LayoutFilterModelTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView childList, @NonNull RecyclerView parentList) {
    this.rootView = rootView;
    this.childList = childList;
    this.parentList = parentList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view bind was given, cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static LayoutFilterModelTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterModelTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_filter_model_type, parent, false);
    if (attachToParent) {
      // Only reached with attachToParent true, which requires a non-null parent. addView places
      // the view after the parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterModelTypeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id; a missing view breaks out to report it.
    int id;
    missingId: {
      id = R.id.childList;
      RecyclerView childList = ViewBindings.findChildViewById(rootView, id);
      if (childList == null) {
        break missingId;
      }

      id = R.id.parentList;
      RecyclerView parentList = ViewBindings.findChildViewById(rootView, id);
      if (parentList == null) {
        break missingId;
      }

      return new LayoutFilterModelTypeBinding((ConstraintLayout) rootView, childList, parentList);
    }
    // If both lists are missing, only childList is reported, because the lookup breaks out at the
    // first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
