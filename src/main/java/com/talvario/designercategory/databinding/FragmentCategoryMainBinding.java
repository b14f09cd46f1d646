/*
 * Holds typed references to the ten required child views of the fragment_category_main layout,
 * whose root is a RelativeLayout. inflate builds the layout unattached, adds it to the parent only
 * when asked, then passes the root to bind. bind looks up each child by ID in a fixed order and
 * builds the binding only when every lookup succeeds. If any lookup returns null, bind throws a
 * NullPointerException naming that ID's resource, so removing or renaming one of these IDs in the
 * layout fails at bind time rather than later.
 */
package com.talvario.designercategory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.FitImmersiveLayout;
import com.talvario.commonview.LoadingView;
import com.talvario.designercategory.R;
import com.talvario.designerrender.filter.SearchResultItemFilterView;
import com.taobao.uikit.feature.view.TRecyclerView;

/**
 * Instances come only from bind, because the constructor is private, so every public field is
 * final and non-null once a binding exists.
 */
public final class FragmentCategoryMainBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the view it receives to RelativeLayout, so a
   * root of any other class throws ClassCastException before the binding is built.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final EditText edit;

  @NonNull
  public final SearchResultItemFilterView filterView;

  @NonNull
  public final FitImmersiveLayout flTop;

  @NonNull
  public final LoadingView gloablLoading;

  @NonNull
  public final ImageView iconDelete;

  @NonNull
  public final ImageView iconNewSearch;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final TRecyclerView recyclerview;

  private FragmentCategoryMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull EditText edit,
      @NonNull SearchResultItemFilterView filterView, @NonNull FitImmersiveLayout flTop,
      @NonNull LoadingView gloablLoading, @NonNull ImageView iconDelete,
      @NonNull ImageView iconNewSearch, @NonNull LoadingView loadingView,
      @NonNull ImageView navBack, @NonNull TRecyclerView recyclerview) {
    this.rootView = rootView;
    this.container = container;
    this.edit = edit;
    this.filterView = filterView;
    this.flTop = flTop;
    this.gloablLoading = gloablLoading;
    this.iconDelete = iconDelete;
    this.iconNewSearch = iconNewSearch;
    this.loadingView = loadingView;
    this.navBack = navBack;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the parent supply layout params without adding the
    // view, so the returned view is the inflated root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_category_main, parent, false);
    if (attachToParent) {
      // parent is marked nullable but is dereferenced here, so attachToParent true requires a
      // non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryMainBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup being tried; after a break it still names the failed
    // one, which is what the exception message reports.
    int id;
    // The labeled block works as an early exit: any null lookup breaks to the code after it, and
    // only a complete set of views reaches the return. findViewById is generic, so a view with the
    // right ID but a different class throws ClassCastException at its assignment instead of
    // breaking.
    missingId: {
      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = rootView.findViewById(id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.filterView;
      SearchResultItemFilterView filterView = rootView.findViewById(id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FitImmersiveLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.gloabl_loading;
      LoadingView gloablLoading = rootView.findViewById(id);
      if (gloablLoading == null) {
        break missingId;
      }

      id = R.id.icon_delete;
      ImageView iconDelete = rootView.findViewById(id);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.icon_new_search;
      ImageView iconNewSearch = rootView.findViewById(id);
      if (iconNewSearch == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      TRecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view.
      return new FragmentCategoryMainBinding((RelativeLayout) rootView, container, edit,
          filterView, flTop, gloablLoading, iconDelete, iconNewSearch, loadingView, navBack,
          recyclerview);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
