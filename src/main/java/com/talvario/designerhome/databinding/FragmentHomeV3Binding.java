/*
 * Holds references to the fifteen named views of the fragment_home_v3 layout plus its
 * RelativeLayout root, so callers reach them through fields instead of repeated lookups. inflate
 * builds the view tree and hands its root to bind, which looks up each view by ID and calls the
 * private constructor only when all are found. A missing view makes bind throw rather than return
 * a partial object, so every public field of an instance is non-null.
 */
package com.talvario.designerhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvario.commonview.DesignerTabLayout;
import com.talvario.commonview.FitImmersiveLayout;
import com.talvario.commonview.MultiTouchViewPager;
import com.talvario.designerhome.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.view.TRecyclerView;

public final class FragmentHomeV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TUrlImageView activityIcon;

  @NonNull
  public final TUrlImageView activityImage;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final TRecyclerView cateRecyclerview;

  @NonNull
  public final ImageView ivActivityIconClose;

  @NonNull
  public final TRecyclerView jingangRecyclerview;

  @NonNull
  public final LinearLayout llActivityIcon;

  @NonNull
  public final TRecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FitImmersiveLayout rlBg;

  @NonNull
  public final FitImmersiveLayout rlTop;

  @NonNull
  public final DesignerTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View viewPlaceHolder;

  @NonNull
  public final MultiTouchViewPager viewpager;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null;
   * nothing is checked again here.
   */
  private FragmentHomeV3Binding(@NonNull RelativeLayout rootView, @NonNull TUrlImageView activityIcon,
      @NonNull TUrlImageView activityImage, @NonNull AppBarLayout appbarLayout,
      @NonNull TRecyclerView cateRecyclerview, @NonNull ImageView ivActivityIconClose,
      @NonNull TRecyclerView jingangRecyclerview, @NonNull LinearLayout llActivityIcon,
      @NonNull TRecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull FitImmersiveLayout rlBg, @NonNull FitImmersiveLayout rlTop,
      @NonNull DesignerTabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull View viewPlaceHolder,
      @NonNull MultiTouchViewPager viewpager) {
    this.rootView = rootView;
    this.activityIcon = activityIcon;
    this.activityImage = activityImage;
    this.appbarLayout = appbarLayout;
    this.cateRecyclerview = cateRecyclerview;
    this.ivActivityIconClose = ivActivityIconClose;
    this.jingangRecyclerview = jingangRecyclerview;
    this.llActivityIcon = llActivityIcon;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.rlBg = rlBg;
    this.rlTop = rlTop;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPlaceHolder = viewPlaceHolder;
    this.viewpager = viewpager;
  }

  /**
   * Covariant override of the ViewBinding method, so callers get a RelativeLayout without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params from parent
    // while returning the layout's own root, not parent; attaching is then done explicitly below.
    View root = inflater.inflate(R.layout.fragment_home_v3, parent, false);
    // When this is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attached or not, the tree goes through the same lookups, so a layout lacking any required ID
    // fails here too.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeV3Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives a break and identifies the
    // view that was not found.
    int id;
    // The label and the String declared after the block share the name missingId without clashing,
    // because Java keeps labels in a separate namespace. Lookups run in this fixed order, and the
    // first null result breaks out, so only that one ID is reported even if several are absent.
    missingId: {
      id = R.id.activity_icon;
      // findViewById searches rootView and its descendants; a view with this ID but another type
      // fails at the cast with ClassCastException, not at the null check.
      TUrlImageView activityIcon = (TUrlImageView) rootView.findViewById(id);
      if (activityIcon == null) {
        break missingId;
      }

      id = R.id.activity_image;
      TUrlImageView activityImage = (TUrlImageView) rootView.findViewById(id);
      if (activityImage == null) {
        break missingId;
      }

      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.cate_recyclerview;
      TRecyclerView cateRecyclerview = (TRecyclerView) rootView.findViewById(id);
      if (cateRecyclerview == null) {
        break missingId;
      }

      id = R.id.iv_activity_icon_close;
      ImageView ivActivityIconClose = (ImageView) rootView.findViewById(id);
      if (ivActivityIconClose == null) {
        break missingId;
      }

      id = R.id.jingang_recyclerview;
      TRecyclerView jingangRecyclerview = (TRecyclerView) rootView.findViewById(id);
      if (jingangRecyclerview == null) {
        break missingId;
      }

      id = R.id.ll_activity_icon;
      LinearLayout llActivityIcon = (LinearLayout) rootView.findViewById(id);
      if (llActivityIcon == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      TRecyclerView recyclerview = (TRecyclerView) rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_bg;
      FitImmersiveLayout rlBg = (FitImmersiveLayout) rootView.findViewById(id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.rl_top;
      FitImmersiveLayout rlTop = (FitImmersiveLayout) rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      DesignerTabLayout tabLayout = (DesignerTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_place_holder;
      // The only lookup without a cast, since this field is typed as plain View.
      View viewPlaceHolder = rootView.findViewById(id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      id = R.id.viewpager;
      MultiTouchViewPager viewpager = (MultiTouchViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; rootView itself must be a RelativeLayout or
      // this cast throws.
      return new FragmentHomeV3Binding((RelativeLayout) rootView, activityIcon, activityImage,
          appbarLayout, cateRecyclerview, ivActivityIconClose, jingangRecyclerview, llActivityIcon,
          recyclerview, refreshLayout, rlBg, rlTop, tabLayout, toolbar, viewPlaceHolder, viewpager);
    }
    // Turns the saved int ID into its package:type/entry resource name, for example one ending in
    // id/toolbar when only the toolbar lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
