/*
 * Binds the fragment_community_association layout, whose root is itself a SmartRefreshLayout
 * containing one RecyclerView. bind looks up only the RecyclerView by id; the refresh layout is
 * the root, so refreshLayout and getRoot() refer to the same object.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvario.android.contribution.R;

public final class FragmentCommunityAssociationBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView associationList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentCommunityAssociationBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView associationList, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.associationList = associationList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityAssociationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_community_association, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityAssociationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This is the only lookup that can fail, so any missing-view exception from bind names this
      // id.
      id = R.id.rvCommunityAssociation;
      RecyclerView associationList = rootView.findViewById(id);
      if (associationList == null) {
        break missingId;
      }

      // Not found by id: the root is reused, and the cast throws ClassCastException if the
      // layout's root is another type.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentCommunityAssociationBinding((SmartRefreshLayout) rootView,
          associationList, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
