/*
 * Binds the fragment_search_result_item layout, rooted in a CoordinatorLayout, to seven required
 * children: an AppBarLayout, a FastBrandView, a FrameLayout, a SearchResultItemFilterView, two
 * LoadingView instances and a TRecyclerView. inflate builds the tree and passes the root to bind,
 * which looks up each child by ID and constructs the binding only when all of them are present.
 * The two LoadingView fields come from different IDs, gloabl_loading and loadingView, so each must
 * exist on its own.
 */
package com.talvario.designersearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.talvario.commonview.LoadingView;
import com.talvario.designerrender.filter.SearchResultItemFilterView;
import com.talvario.designersearch.R;
import com.talvario.designersearch.customview.FastBrandView;
import com.taobao.uikit.feature.view.TRecyclerView;

public final class FragmentSearchResultItemBinding implements ViewBinding {
  /**
   * Typed CoordinatorLayout to match the cast in bind; returned unchanged by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final FastBrandView brandView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SearchResultItemFilterView filterView;

  @NonNull
  public final LoadingView gloablLoading;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TRecyclerView recyclerview;

  private FragmentSearchResultItemBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull FastBrandView brandView,
      @NonNull FrameLayout container, @NonNull SearchResultItemFilterView filterView,
      @NonNull LoadingView gloablLoading, @NonNull LoadingView loadingView,
      @NonNull TRecyclerView recyclerview) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.brandView = brandView;
    this.container = container;
    this.filterView = filterView;
    this.gloablLoading = gloablLoading;
    this.loadingView = loadingView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the CoordinatorLayout root rather
    // than parent.
    View root = inflater.inflate(R.layout.fragment_search_result_item, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on a break it names the child that was not found;
    // lookups stop at the first miss.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.brandView;
      FastBrandView brandView = rootView.findViewById(id);
      if (brandView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.filterView;
      // R.id.filterView also appears in other layouts with a different class. Here the view must
      // be a SearchResultItemFilterView, or the assignment throws ClassCastException.
      SearchResultItemFilterView filterView = rootView.findViewById(id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.gloabl_loading;
      LoadingView gloablLoading = rootView.findViewById(id);
      if (gloablLoading == null) {
        break missingId;
      }

      // Found separately from gloablLoading; having gloabl_loading present does not satisfy this
      // check.
      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      TRecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new FragmentSearchResultItemBinding((CoordinatorLayout) rootView, appBar, brandView,
          container, filterView, gloablLoading, loadingView, recyclerview);
    }
    // Example: if both app_bar and container are absent, the app_bar check runs first and breaks,
    // so only app_bar's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
