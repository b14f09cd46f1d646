/*
 * Holds typed references to the views of the fragment_search_v2 layout, whose root is a
 * FitImmersiveLayout. inflate builds the layout and hands its root to bind, and bind can also be
 * called on a tree inflated elsewhere. bind finds all five child views by id before running the
 * private constructor, so every public field is set once and is non-null.
 */
package com.talvario.designersearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.FitImmersiveLayout;
import com.talvario.designersearch.R;
import com.talvario.designersearch.customview.SearchHistoryViewV2;
import com.talvario.designersearch.customview.XuanpinEditView;
import com.taobao.uikit.feature.view.TRecyclerView;

public final class FragmentSearchV2Binding implements ViewBinding {
  @NonNull
  private final FitImmersiveLayout rootView;

  @NonNull
  public final TRecyclerView hotsearch;

  @NonNull
  public final TRecyclerView rvSuggest;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final XuanpinEditView searchEditView;

  @NonNull
  public final SearchHistoryViewV2 searchHistory;

  private FragmentSearchV2Binding(@NonNull FitImmersiveLayout rootView,
      @NonNull TRecyclerView hotsearch, @NonNull TRecyclerView rvSuggest,
      @NonNull NestedScrollView scrollview, @NonNull XuanpinEditView searchEditView,
      @NonNull SearchHistoryViewV2 searchHistory) {
    this.rootView = rootView;
    this.hotsearch = hotsearch;
    this.rvSuggest = rvSuggest;
    this.scrollview = scrollview;
    this.searchEditView = searchEditView;
    this.searchHistory = searchHistory;
  }

  @Override
  @NonNull
  public FitImmersiveLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching still gives root its layout params from parent.
    // Attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchV2Binding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break out of the labeled block, it holds the id of
    // the first view not found. For example, if hotsearch is present but rv_suggest is absent, the
    // exception names rv_suggest.
    int id;
    missingId: {
      id = R.id.hotsearch;
      TRecyclerView hotsearch = rootView.findViewById(id);
      if (hotsearch == null) {
        break missingId;
      }

      id = R.id.rv_suggest;
      TRecyclerView rvSuggest = rootView.findViewById(id);
      if (rvSuggest == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.search_edit_view;
      XuanpinEditView searchEditView = rootView.findViewById(id);
      if (searchEditView == null) {
        break missingId;
      }

      id = R.id.search_history;
      SearchHistoryViewV2 searchHistory = rootView.findViewById(id);
      if (searchHistory == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FitImmersiveLayout.
      return new FragmentSearchV2Binding((FitImmersiveLayout) rootView, hotsearch, rvSuggest,
          scrollview, searchEditView, searchHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
