/*
 * Binds the fragment_my_profile layout, whose root is a FrameLayout, to final references. Among
 * them are an AppBarLayout, a CoordinatorLayout, a SmartRefreshLayout, two UserProfileView views,
 * an HSLoadingView, several FrameLayouts, image buttons, a title text view and a plain view.
 * inflate builds the tree and passes its root to bind, which resolves fifteen descendants by ID in
 * a fixed order. Only then does bind call the constructor, so a constructed binding never holds an
 * unresolved view. flRoot and getRoot both yield the root view, and each call returns a new
 * instance with nothing cached between calls.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.common.view.HSLoadingView;
import com.google.android.material.appbar.AppBarLayout;
import com.valrinor.hsprofile.R;
import com.valrinor.hsprofile.widget.UserProfileView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentMyProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as FrameLayout because bind casts the
   * root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout ablMyProfile;

  @NonNull
  public final CoordinatorLayout clMyProfileContainer;

  @NonNull
  public final FrameLayout flAppBarLayout;

  @NonNull
  public final FrameLayout flMyProfileDesignWorks;

  @NonNull
  public final FrameLayout flMyProfileTitleBar;

  @NonNull
  public final FrameLayout flMyProfileTitleBarContainer;

  /**
   * Assigned from the root view itself rather than from a lookup, so it is the same object
   * getRoot() returns.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final AppCompatImageButton ivMyProfileSettings;

  @NonNull
  public final AppCompatImageButton ivMyProfileTitleSettings;

  @NonNull
  public final AppCompatImageView ivUserProfileShare;

  @NonNull
  public final HSLoadingView loadingMyProfile;

  @NonNull
  public final SmartRefreshLayout srlMyProfile;

  @NonNull
  public final AppCompatTextView tvMyProfileTitleName;

  /**
   * This and upvMyProfileTop come from two different IDs, so they are two separate UserProfileView
   * instances in the tree.
   */
  @NonNull
  public final UserProfileView upvMyProfile;

  @NonNull
  public final UserProfileView upvMyProfileTop;

  @NonNull
  public final View vWhiteShadow;

  private FragmentMyProfileBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout ablMyProfile, @NonNull CoordinatorLayout clMyProfileContainer,
      @NonNull FrameLayout flAppBarLayout, @NonNull FrameLayout flMyProfileDesignWorks,
      @NonNull FrameLayout flMyProfileTitleBar, @NonNull FrameLayout flMyProfileTitleBarContainer,
      @NonNull FrameLayout flRoot, @NonNull AppCompatImageButton ivMyProfileSettings,
      @NonNull AppCompatImageButton ivMyProfileTitleSettings,
      @NonNull AppCompatImageView ivUserProfileShare, @NonNull HSLoadingView loadingMyProfile,
      @NonNull SmartRefreshLayout srlMyProfile, @NonNull AppCompatTextView tvMyProfileTitleName,
      @NonNull UserProfileView upvMyProfile, @NonNull UserProfileView upvMyProfileTop,
      @NonNull View vWhiteShadow) {
    this.rootView = rootView;
    this.ablMyProfile = ablMyProfile;
    this.clMyProfileContainer = clMyProfileContainer;
    this.flAppBarLayout = flAppBarLayout;
    this.flMyProfileDesignWorks = flMyProfileDesignWorks;
    this.flMyProfileTitleBar = flMyProfileTitleBar;
    this.flMyProfileTitleBarContainer = flMyProfileTitleBarContainer;
    this.flRoot = flRoot;
    this.ivMyProfileSettings = ivMyProfileSettings;
    this.ivMyProfileTitleSettings = ivMyProfileTitleSettings;
    this.ivUserProfileShare = ivUserProfileShare;
    this.loadingMyProfile = loadingMyProfile;
    this.srlMyProfile = srlMyProfile;
    this.tvMyProfileTitleName = tvMyProfileTitleName;
    this.upvMyProfile = upvMyProfile;
    this.upvMyProfileTop = upvMyProfileTop;
    this.vWhiteShadow = vWhiteShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. The returned root has no parent-derived layout
    // params and is not in any hierarchy yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here so that inflate returns the layout root, which
    // bind must receive. The parent, if any, only supplies layout params at this point.
    View root = inflater.inflate(R.layout.fragment_my_profile, parent, false);
    // Attaching happens after inflation and only on request. With attachToParent true and parent
    // null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyProfileBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id takes that view's ID. The first null result leaves the block with id
    // naming the missing view, and no later view is checked.
    missingId: {
      id = R.id.ablMyProfile;
      AppBarLayout ablMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (ablMyProfile == null) {
        break missingId;
      }

      id = R.id.clMyProfileContainer;
      CoordinatorLayout clMyProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMyProfileContainer == null) {
        break missingId;
      }

      id = R.id.flAppBarLayout;
      FrameLayout flAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (flAppBarLayout == null) {
        break missingId;
      }

      id = R.id.flMyProfileDesignWorks;
      FrameLayout flMyProfileDesignWorks = ViewBindings.findChildViewById(rootView, id);
      if (flMyProfileDesignWorks == null) {
        break missingId;
      }

      id = R.id.flMyProfileTitleBar;
      FrameLayout flMyProfileTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (flMyProfileTitleBar == null) {
        break missingId;
      }

      id = R.id.flMyProfileTitleBarContainer;
      FrameLayout flMyProfileTitleBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMyProfileTitleBarContainer == null) {
        break missingId;
      }

      // This cast runs only after the six lookups above succeed. If one of those is missing, the
      // missing-view error wins; otherwise a root that is not a FrameLayout throws
      // ClassCastException here.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.ivMyProfileSettings;
      AppCompatImageButton ivMyProfileSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivMyProfileSettings == null) {
        break missingId;
      }

      id = R.id.ivMyProfileTitleSettings;
      AppCompatImageButton ivMyProfileTitleSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivMyProfileTitleSettings == null) {
        break missingId;
      }

      id = R.id.ivUserProfileShare;
      AppCompatImageView ivUserProfileShare = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfileShare == null) {
        break missingId;
      }

      id = R.id.loadingMyProfile;
      HSLoadingView loadingMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (loadingMyProfile == null) {
        break missingId;
      }

      id = R.id.srlMyProfile;
      SmartRefreshLayout srlMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (srlMyProfile == null) {
        break missingId;
      }

      id = R.id.tvMyProfileTitleName;
      AppCompatTextView tvMyProfileTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvMyProfileTitleName == null) {
        break missingId;
      }

      id = R.id.upvMyProfile;
      UserProfileView upvMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (upvMyProfile == null) {
        break missingId;
      }

      id = R.id.upvMyProfileTop;
      UserProfileView upvMyProfileTop = ViewBindings.findChildViewById(rootView, id);
      if (upvMyProfileTop == null) {
        break missingId;
      }

      id = R.id.vWhiteShadow;
      View vWhiteShadow = ViewBindings.findChildViewById(rootView, id);
      if (vWhiteShadow == null) {
        break missingId;
      }

      // The root is passed twice: once as the private rootView and once as the public flRoot. Both
      // hold the same reference.
      return new FragmentMyProfileBinding((FrameLayout) rootView, ablMyProfile, clMyProfileContainer,
          flAppBarLayout, flMyProfileDesignWorks, flMyProfileTitleBar, flMyProfileTitleBarContainer,
          flRoot, ivMyProfileSettings, ivMyProfileTitleSettings, ivUserProfileShare,
          loadingMyProfile, srlMyProfile, tvMyProfileTitleName, upvMyProfile, upvMyProfileTop,
          vWhiteShadow);
    }
    // Example: if ablMyProfile is absent, id still equals R.id.ablMyProfile from the first
    // assignment. The message is then "Missing required view with ID: " followed by a name of the
    // form package:id/ablMyProfile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
