/*
 * Holds typed references to the required views of the fragment_my_follow layout. inflate builds
 * the layout, adds it to a parent on request, then passes the root to bind. bind looks up each
 * child by ID in field order and returns a binding only when all of them are found; otherwise it
 * throws, naming the first missing ID.
 */
package com.talvario.designermine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvario.commonview.LoadingView;
import com.talvario.designermine.R;

public final class FragmentMyFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LoadingView loadingview;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentMyFollowBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull LoadingView loadingview, @NonNull ImageView navBack,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.loadingview = loadingview;
    this.navBack = navBack;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the inflater use parent's layout params
    // without adding the root. The add then happens below only on request, so parent must be
    // non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_my_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFollowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this block leaves it on the view that was
    // missing, and the lookups after it never run.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.loadingview;
      LoadingView loadingview = rootView.findViewById(id);
      if (loadingview == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a root of any other type throws
      // ClassCastException.
      return new FragmentMyFollowBinding((LinearLayout) rootView, flContainer, loadingview, navBack,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
