/*
 * Binds the fragment_workrecosurce_colleciton layout, rooted at a FrameLayout, to typed references
 * for four views. inflate creates the tree and calls bind. bind finds the views by ID in a fixed
 * order and returns a holder only if none is missing; otherwise it throws naming the first ID not
 * found.
 */
package com.talvario.designercollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designercollection.R;
import com.talvario.designercollection.customeview.ItemCollectionHeadView;

public final class FragmentWorkrecosurceCollecitonBinding implements ViewBinding {
  /**
   * Root of the bound tree, cast to FrameLayout in bind; flCollectionContainer below is a separate
   * FrameLayout found by its own ID.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flCollectionContainer;

  @NonNull
  public final ItemCollectionHeadView itemCollectionHeadview;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TextView tvGoHome;

  /**
   * Private so that only bind creates instances, with every reference already null-checked.
   */
  private FragmentWorkrecosurceCollecitonBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flCollectionContainer,
      @NonNull ItemCollectionHeadView itemCollectionHeadview, @NonNull LinearLayout llEmpty,
      @NonNull TextView tvGoHome) {
    this.rootView = rootView;
    this.flCollectionContainer = flCollectionContainer;
    this.itemCollectionHeadview = itemCollectionHeadview;
    this.llEmpty = llEmpty;
    this.tvGoHome = tvGoHome;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkrecosurceCollecitonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent-typed layout params; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_workrecosurce_colleciton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkrecosurceCollecitonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup updates id first, so the break leaves id naming the missing view and stops
    // further searching.
    missingId: {
      id = R.id.fl_collection_container;
      FrameLayout flCollectionContainer = (FrameLayout) rootView.findViewById(id);
      if (flCollectionContainer == null) {
        break missingId;
      }

      id = R.id.item_collection_headview;
      ItemCollectionHeadView itemCollectionHeadview =
          (ItemCollectionHeadView) rootView.findViewById(id);
      if (itemCollectionHeadview == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = (LinearLayout) rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.tv_go_home;
      TextView tvGoHome = (TextView) rootView.findViewById(id);
      if (tvGoHome == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentWorkrecosurceCollecitonBinding((FrameLayout) rootView,
          flCollectionContainer, itemCollectionHeadview, llEmpty, tvGoHome);
    }
    // For example, if ll_empty is missing, id holds R.id.ll_empty and the text ends with
    // package:id/ll_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
