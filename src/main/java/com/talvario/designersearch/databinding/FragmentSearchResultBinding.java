/*
 * Binds the fragment_search_result layout: a RelativeLayout root and ten required children, among
 * them an AppBarLayout, a DesignerTabLayout, a MultiTouchViewPager and an ImageSearchIconView.
 * inflate inflates the layout without attaching it, adds it to the parent if asked, then hands the
 * root to bind. bind resolves all ten IDs in a fixed order and constructs the binding only when
 * every lookup succeeds, so each public field is non-null. Otherwise it reports the first missing
 * ID through a NullPointerException.
 */
package com.talvario.designersearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.talvario.android.designerbusiness.widget.ImageSearchIconView;
import com.talvario.commonview.DesignerTabLayout;
import com.talvario.commonview.FitImmersiveLayout;
import com.talvario.commonview.MultiTouchViewPager;
import com.talvario.designersearch.R;

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView iconNewSearch;

  @NonNull
  public final ImageSearchIconView imagesearch;

  @NonNull
  public final ImageView navBack;

  /**
   * A RelativeLayout child found by ID, separate from the RelativeLayout root held in rootView.
   */
  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * The view with ID rl_top must be a FitImmersiveLayout or a subclass of it, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final FitImmersiveLayout rlTop;

  @NonNull
  public final ImageView searchScrolltop;

  @NonNull
  public final DesignerTabLayout tabLayout;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final MultiTouchViewPager viewpager;

  private FragmentSearchResultBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView iconNewSearch,
      @NonNull ImageSearchIconView imagesearch, @NonNull ImageView navBack,
      @NonNull RelativeLayout rlSearch, @NonNull FitImmersiveLayout rlTop,
      @NonNull ImageView searchScrolltop, @NonNull DesignerTabLayout tabLayout,
      @NonNull TextView tvSearch, @NonNull MultiTouchViewPager viewpager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.iconNewSearch = iconNewSearch;
    this.imagesearch = imagesearch;
    this.navBack = navBack;
    this.rlSearch = rlSearch;
    this.rlTop = rlTop;
    this.searchScrolltop = searchScrolltop;
    this.tabLayout = tabLayout;
    this.tvSearch = tvSearch;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's own RelativeLayout root, the view bind later
    // casts; parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its ID to id, so a break leaves id pointing at the lookup that
    // returned null. Later IDs are not checked once one is missing.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.icon_new_search;
      ImageView iconNewSearch = rootView.findViewById(id);
      if (iconNewSearch == null) {
        break missingId;
      }

      id = R.id.imagesearch;
      ImageSearchIconView imagesearch = rootView.findViewById(id);
      if (imagesearch == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rl_top;
      FitImmersiveLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.search_scrolltop;
      ImageView searchScrolltop = rootView.findViewById(id);
      if (searchScrolltop == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      DesignerTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = rootView.findViewById(id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.viewpager;
      MultiTouchViewPager viewpager = rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the root is of another class.
      return new FragmentSearchResultBinding((RelativeLayout) rootView, appbarLayout, iconNewSearch,
          imagesearch, navBack, rlSearch, rlTop, searchScrolltop, tabLayout, tvSearch, viewpager);
    }
    // Example: with tv_search absent, the eight earlier lookups pass, id is set to R.id.tv_search,
    // the null result breaks to here, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
