/*
 * Exposes the five required children of the fragment_community_pager_item layout: three
 * FrameLayout containers, an image view and a RecyclerView, all under a LinearLayout root.
 * Inflation and binding are split as in the other bindings. inflate creates the tree from the
 * layout and bind resolves children by ID, failing on the first one missing. Since every field is
 * checked before construction, callers can use the fields without null checks.
 */
package com.valrinor.hscommunity.databinding;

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

import com.valrinor.hscommunity.R;

public final class FragmentCommunityPagerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCommunityFilterBarContainer;

  @NonNull
  public final FrameLayout flCommunitySubFlowContainer;

  @NonNull
  public final FrameLayout flCommunitySubFlowDropDownFilterContainer;

  @NonNull
  public final AppCompatImageView ivCommunityMultiClusterFilter;

  @NonNull
  public final RecyclerView rvCommunityDropDownTag;

  /**
   * Private, and reached only from bind once every lookup has returned a view.
   */
  private FragmentCommunityPagerItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flCommunityFilterBarContainer,
      @NonNull FrameLayout flCommunitySubFlowContainer,
      @NonNull FrameLayout flCommunitySubFlowDropDownFilterContainer,
      @NonNull AppCompatImageView ivCommunityMultiClusterFilter,
      @NonNull RecyclerView rvCommunityDropDownTag) {
    this.rootView = rootView;
    this.flCommunityFilterBarContainer = flCommunityFilterBarContainer;
    this.flCommunitySubFlowContainer = flCommunitySubFlowContainer;
    this.flCommunitySubFlowDropDownFilterContainer = flCommunitySubFlowDropDownFilterContainer;
    this.ivCommunityMultiClusterFilter = ivCommunityMultiClusterFilter;
    this.rvCommunityDropDownTag = rvCommunityDropDownTag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps one code path, so the
    // same root object is what bind receives in both cases.
    View root = inflater.inflate(R.layout.fragment_community_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityPagerItemBinding bind(@NonNull View rootView) {
    // id keeps the last ID tried, so after a break it identifies the view that stopped the
    // binding.
    int id;
    missingId: {
      // The three containers are checked first. If flCommunitySubFlowContainer is absent, the
      // image view and the RecyclerView are never looked up.
      id = R.id.flCommunityFilterBarContainer;
      FrameLayout flCommunityFilterBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCommunityFilterBarContainer == null) {
        break missingId;
      }

      id = R.id.flCommunitySubFlowContainer;
      FrameLayout flCommunitySubFlowContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCommunitySubFlowContainer == null) {
        break missingId;
      }

      id = R.id.flCommunitySubFlowDropDownFilterContainer;
      FrameLayout flCommunitySubFlowDropDownFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCommunitySubFlowDropDownFilterContainer == null) {
        break missingId;
      }

      id = R.id.ivCommunityMultiClusterFilter;
      AppCompatImageView ivCommunityMultiClusterFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunityMultiClusterFilter == null) {
        break missingId;
      }

      id = R.id.rvCommunityDropDownTag;
      RecyclerView rvCommunityDropDownTag = ViewBindings.findChildViewById(rootView, id);
      if (rvCommunityDropDownTag == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all child checks, so a wrong root type surfaces only
      // once every child has been found.
      return new FragmentCommunityPagerItemBinding((LinearLayout) rootView,
          flCommunityFilterBarContainer, flCommunitySubFlowContainer,
          flCommunitySubFlowDropDownFilterContainer, ivCommunityMultiClusterFilter,
          rvCommunityDropDownTag);
    }
    // The resource name turns a numeric ID into a readable package:type/entry string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
