/*
 * Gives typed access to the eleven required children of the fragment_community layout, whose root
 * is a FrameLayout. The inflate overloads create the tree from that layout and pass it to bind,
 * and bind can also be called on a tree inflated elsewhere. bind checks the children in a fixed
 * order and stops at the first absent one, throwing with that view's resource name, so a returned
 * binding never holds a null view. The binding only stores references and keeps no other state.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.valrinor.hscommunity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvario.commonview.DesignerTabLayout;
import com.taobao.uikit.feature.view.TRecyclerView;

public final class FragmentCommunityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout ablCommunity;

  @NonNull
  public final AppCompatImageView imgFeedback;

  @NonNull
  public final AppCompatImageView imgSearch;

  @NonNull
  public final AppCompatImageView ivCommunityAddDesignGuideHorn;

  @NonNull
  public final AppCompatImageView ivMyProfileDesignEntrance;

  @NonNull
  public final AppCompatImageView ivMyProfileDesignEntranceClose;

  @NonNull
  public final TRecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final DesignerTabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvCommunityAddDesignGuide;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so the only way to get an instance is through bind, after all eleven lookups have
   * succeeded.
   */
  private FragmentCommunityBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout ablCommunity, @NonNull AppCompatImageView imgFeedback,
      @NonNull AppCompatImageView imgSearch, @NonNull AppCompatImageView ivCommunityAddDesignGuideHorn,
      @NonNull AppCompatImageView ivMyProfileDesignEntrance,
      @NonNull AppCompatImageView ivMyProfileDesignEntranceClose,
      @NonNull TRecyclerView recyclerview, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull DesignerTabLayout tabLayout, @NonNull AppCompatTextView tvCommunityAddDesignGuide,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.ablCommunity = ablCommunity;
    this.imgFeedback = imgFeedback;
    this.imgSearch = imgSearch;
    this.ivCommunityAddDesignGuideHorn = ivCommunityAddDesignGuideHorn;
    this.ivMyProfileDesignEntrance = ivMyProfileDesignEntrance;
    this.ivMyProfileDesignEntranceClose = ivMyProfileDesignEntranceClose;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.tvCommunityAddDesignGuide = tvCommunityAddDesignGuide;
    this.viewpager = viewpager;
  }

  /**
   * Returns the view that bind received, narrowed to FrameLayout by the cast at construction.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has no parent from which to build layout params for the
    // root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params. Attaching is left to the explicit addView,
    // so attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.fragment_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that its last value survives a break and can
    // name the missing view in the exception.
    int id;
    missingId: {
      // Lookups run in the order written here. If both imgSearch and viewpager are missing, only
      // imgSearch is reported, because the block exits at the first null.
      id = R.id.ablCommunity;
      AppBarLayout ablCommunity = ViewBindings.findChildViewById(rootView, id);
      if (ablCommunity == null) {
        break missingId;
      }

      id = R.id.imgFeedback;
      AppCompatImageView imgFeedback = ViewBindings.findChildViewById(rootView, id);
      if (imgFeedback == null) {
        break missingId;
      }

      id = R.id.imgSearch;
      AppCompatImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.ivCommunityAddDesignGuideHorn;
      AppCompatImageView ivCommunityAddDesignGuideHorn = ViewBindings.findChildViewById(rootView, id);
      if (ivCommunityAddDesignGuideHorn == null) {
        break missingId;
      }

      id = R.id.ivMyProfileDesignEntrance;
      AppCompatImageView ivMyProfileDesignEntrance = ViewBindings.findChildViewById(rootView, id);
      if (ivMyProfileDesignEntrance == null) {
        break missingId;
      }

      id = R.id.ivMyProfileDesignEntranceClose;
      AppCompatImageView ivMyProfileDesignEntranceClose = ViewBindings.findChildViewById(rootView, id);
      if (ivMyProfileDesignEntranceClose == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      TRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      DesignerTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvCommunityAddDesignGuide;
      AppCompatTextView tvCommunityAddDesignGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityAddDesignGuide == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The FrameLayout cast happens only here, after every child has been found. A missing child
      // is therefore reported before a root of the wrong type would raise ClassCastException.
      return new FragmentCommunityBinding((FrameLayout) rootView, ablCommunity, imgFeedback,
          imgSearch, ivCommunityAddDesignGuideHorn, ivMyProfileDesignEntrance,
          ivMyProfileDesignEntranceClose, recyclerview, refreshLayout, tabLayout,
          tvCommunityAddDesignGuide, viewpager);
    }
    // With the exit at tabLayout, for example, id still holds R.id.tabLayout, and its resource
    // name is appended to the fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
