/*
 * Gives typed access to the LinearLayout root of fragment_empty_room_pager_item and its five
 * required child views. The inflate overloads inflate the layout and hand its root to bind, and
 * bind can also be called directly on an inflated view. bind searches the root's descendants for
 * each id in field order, then builds the instance through the private constructor or throws a
 * NullPointerException naming the first id not found.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;

public final class FragmentEmptyRoomPagerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flRoomFilterBarContainer;

  @NonNull
  public final FrameLayout flRoomSubFlowContainer;

  @NonNull
  public final FrameLayout flRoomSubFlowDropDownFilterContainer;

  @NonNull
  public final AppCompatImageView ivRoomMultiClusterFilter;

  @NonNull
  public final RecyclerView rvRoomDropDownTag;

  private FragmentEmptyRoomPagerItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flRoomFilterBarContainer,
      @NonNull FrameLayout flRoomSubFlowContainer,
      @NonNull FrameLayout flRoomSubFlowDropDownFilterContainer,
      @NonNull AppCompatImageView ivRoomMultiClusterFilter,
      @NonNull RecyclerView rvRoomDropDownTag) {
    this.rootView = rootView;
    this.flRoomFilterBarContainer = flRoomFilterBarContainer;
    this.flRoomSubFlowContainer = flRoomSubFlowContainer;
    this.flRoomSubFlowDropDownFilterContainer = flRoomSubFlowDropDownFilterContainer;
    this.ivRoomMultiClusterFilter = ivRoomMultiClusterFilter;
    this.rvRoomDropDownTag = rvRoomDropDownTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyRoomPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyRoomPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater returns the layout root itself. When
    // attachToParent is set, the root is added to parent before bind runs, and it stays attached
    // even if bind throws.
    View root = inflater.inflate(R.layout.fragment_empty_room_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyRoomPagerItemBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with id set to the first view that was not found.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still names the
    // failing view.
    missingId: {
      id = R.id.flRoomFilterBarContainer;
      FrameLayout flRoomFilterBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRoomFilterBarContainer == null) {
        break missingId;
      }

      id = R.id.flRoomSubFlowContainer;
      FrameLayout flRoomSubFlowContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRoomSubFlowContainer == null) {
        break missingId;
      }

      // Example: if the two earlier containers exist but flRoomSubFlowDropDownFilterContainer does
      // not, the walk stops here with id holding that id, and ivRoomMultiClusterFilter and
      // rvRoomDropDownTag are never looked up.
      id = R.id.flRoomSubFlowDropDownFilterContainer;
      FrameLayout flRoomSubFlowDropDownFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRoomSubFlowDropDownFilterContainer == null) {
        break missingId;
      }

      id = R.id.ivRoomMultiClusterFilter;
      // The type is inferred from this assignment, so a view with this id that is not an
      // AppCompatImageView fails with a ClassCastException rather than the missing-view error.
      AppCompatImageView ivRoomMultiClusterFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomMultiClusterFilter == null) {
        break missingId;
      }

      id = R.id.rvRoomDropDownTag;
      RecyclerView rvRoomDropDownTag = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomDropDownTag == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast then requires the root to be a
      // LinearLayout.
      return new FragmentEmptyRoomPagerItemBinding((LinearLayout) rootView,
          flRoomFilterBarContainer, flRoomSubFlowContainer, flRoomSubFlowDropDownFilterContainer,
          ivRoomMultiClusterFilter, rvRoomDropDownTag);
    }
    // Converts the failing id to its full resource name in package:id/name form for the exception
    // message. Callers must catch NullPointerException to handle a layout that lacks a required
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
