/*
 * Binds fragment_base_paging: a FrameLayout root, exposed both by getRoot and by flRoot, with two
 * HSLoadingView instances, a RecyclerView and a SmartRefreshLayout beneath it. Either inflate
 * overload inflates detached, optionally adds the view to a parent, and hands it to bind. bind
 * resolves the four children in declaration order and throws on the first one absent, so callers
 * that receive a binding can use every field without null checks.
 */
package com.allemex.businessimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.R;
import com.allemex.businessimpl.common.view.HSLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentBasePagingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same FrameLayout instance as rootView, set by a cast in bind.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final HSLoadingView loadingView;

  @NonNull
  public final HSLoadingView loadingViewV2;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentBasePagingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull HSLoadingView loadingView, @NonNull HSLoadingView loadingViewV2,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.loadingView = loadingView;
    this.loadingViewV2 = loadingViewV2;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBasePagingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBasePagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_base_paging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBasePagingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is taken by cast before any lookup, so it is never reported as missing; a
      // non-FrameLayout root throws ClassCastException here instead.
      FrameLayout flRoot = (FrameLayout) rootView;

      // Lookups search the children of rootView and their descendants; if two views share an id,
      // the first one found is returned.
      id = R.id.loadingView;
      HSLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.loadingViewV2;
      HSLoadingView loadingViewV2 = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewV2 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // If only the refresh layout is missing, id holds R.id.smartRefreshLayout when the block is
      // left, and the message names that id.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      return new FragmentBasePagingBinding((FrameLayout) rootView, flRoot, loadingView,
          loadingViewV2, recyclerView, smartRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
