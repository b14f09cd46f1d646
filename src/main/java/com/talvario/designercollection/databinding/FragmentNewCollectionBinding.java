/*
 * Binds the fragment_new_collection layout, whose root is a LinearLayout, to typed references for
 * three of its views. inflate builds the tree and calls bind. bind finds each ID in turn and
 * either returns the holder or throws naming the first ID that is absent.
 */
package com.talvario.designercollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.LoadingView;
import com.talvario.designercollection.R;

public final class FragmentNewCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final LinearLayout llCreateCategory;

  @NonNull
  public final LoadingView loading;

  private FragmentNewCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout layoutContainer, @NonNull LinearLayout llCreateCategory,
      @NonNull LoadingView loading) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.llCreateCategory = llCreateCategory;
    this.loading = loading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root still gets layout params from parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_new_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewCollectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id on the missing view and skips the rest.
    missingId: {
      id = R.id.layout_container;
      FrameLayout layoutContainer = (FrameLayout) rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.ll_create_category;
      LinearLayout llCreateCategory = (LinearLayout) rootView.findViewById(id);
      if (llCreateCategory == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = (LoadingView) rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentNewCollectionBinding((LinearLayout) rootView, layoutContainer,
          llCreateCategory, loading);
    }
    // For example, a layout lacking ll_create_category yields a message ending in
    // package:id/ll_create_category.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
