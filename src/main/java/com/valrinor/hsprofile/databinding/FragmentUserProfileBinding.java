/*
 * Binds the fragment_user_profile layout, whose root is a FrameLayout, to one typed field per
 * view. inflate creates the tree and hands it to bind. bind looks up each child id in a fixed
 * order, stops at the first absent one with a NullPointerException naming it, and otherwise passes
 * all views to the private constructor. flRoot is never looked up: it is the root itself, so
 * flRoot and getRoot return the same object. Several fields share a class, such as the three
 * HSFollowViewContainer and two UserProfileView fields, and only their ids tell them apart.
 * Swapping two such ids in the layout still binds without error, but each field then holds the
 * other view.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.common.view.HSLoadingView;
import com.google.android.material.appbar.AppBarLayout;
import com.valrinor.hsprofile.R;
import com.valrinor.hsprofile.widget.UserProfileView;
import com.valrinor.hsprofileapi.widget.HSFollowViewContainer;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class FragmentUserProfileBinding implements ViewBinding {
  /**
   * Same object as flRoot; bind fills both from the view it is given.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout ablUserProfile;

  @NonNull
  public final LinearLayout blockMask;

  @NonNull
  public final ConstraintLayout clUserProfileTitleInfo;

  /**
   * Has no id check: bind casts the root to FrameLayout and stores it here, so this field can
   * never be the view named in the missing-view error.
   */
  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final FrameLayout flUserProfileDesignWorks;

  /**
   * Three fields share this class. Each one is resolved only by its own id, so an id moved between
   * views in the layout goes undetected here.
   */
  @NonNull
  public final HSFollowViewContainer fvTitleBarFollow;

  @NonNull
  public final HSFollowViewContainer fvUserProfileFollow;

  @NonNull
  public final HSFollowViewContainer fvUserProfileTitleFollow;

  @NonNull
  public final AppCompatImageView ivUserProfileClose;

  @NonNull
  public final AppCompatImageView ivUserProfileMenu;

  @NonNull
  public final AppCompatImageView ivUserProfileShare;

  @NonNull
  public final TUrlImageView ivUserProfileTitleAvatar;

  @NonNull
  public final AppCompatImageView ivUserProfileTitleHeroType;

  @NonNull
  public final AppCompatImageView ivUserProfileTitleVip;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final FrameLayout llUserProfileTitleBar;

  @NonNull
  public final HSLoadingView loadingUserProfile;

  @NonNull
  public final AppCompatTextView tvUserProfileTitleHsId;

  @NonNull
  public final AppCompatTextView tvUserProfileTitleName;

  /**
   * Both UserProfileView fields are separate lookups by different ids. Code that updates one
   * leaves the other unchanged unless it touches it too.
   */
  @NonNull
  public final UserProfileView upvUserProfile;

  @NonNull
  public final UserProfileView upvUserProfileTop;

  @NonNull
  public final View vWhiteShadow;

  /**
   * Private, so instances come only from bind. Every argument has therefore passed a null check,
   * except flRoot, which comes from the root cast.
   */
  private FragmentUserProfileBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout ablUserProfile, @NonNull LinearLayout blockMask,
      @NonNull ConstraintLayout clUserProfileTitleInfo, @NonNull FrameLayout flRoot,
      @NonNull FrameLayout flUserProfileDesignWorks, @NonNull HSFollowViewContainer fvTitleBarFollow,
      @NonNull HSFollowViewContainer fvUserProfileFollow,
      @NonNull HSFollowViewContainer fvUserProfileTitleFollow,
      @NonNull AppCompatImageView ivUserProfileClose, @NonNull AppCompatImageView ivUserProfileMenu,
      @NonNull AppCompatImageView ivUserProfileShare,
      @NonNull TUrlImageView ivUserProfileTitleAvatar,
      @NonNull AppCompatImageView ivUserProfileTitleHeroType,
      @NonNull AppCompatImageView ivUserProfileTitleVip, @NonNull LinearLayout llBottom,
      @NonNull FrameLayout llUserProfileTitleBar, @NonNull HSLoadingView loadingUserProfile,
      @NonNull AppCompatTextView tvUserProfileTitleHsId,
      @NonNull AppCompatTextView tvUserProfileTitleName, @NonNull UserProfileView upvUserProfile,
      @NonNull UserProfileView upvUserProfileTop, @NonNull View vWhiteShadow) {
    this.rootView = rootView;
    this.ablUserProfile = ablUserProfile;
    this.blockMask = blockMask;
    this.clUserProfileTitleInfo = clUserProfileTitleInfo;
    this.flRoot = flRoot;
    this.flUserProfileDesignWorks = flUserProfileDesignWorks;
    this.fvTitleBarFollow = fvTitleBarFollow;
    this.fvUserProfileFollow = fvUserProfileFollow;
    this.fvUserProfileTitleFollow = fvUserProfileTitleFollow;
    this.ivUserProfileClose = ivUserProfileClose;
    this.ivUserProfileMenu = ivUserProfileMenu;
    this.ivUserProfileShare = ivUserProfileShare;
    this.ivUserProfileTitleAvatar = ivUserProfileTitleAvatar;
    this.ivUserProfileTitleHeroType = ivUserProfileTitleHeroType;
    this.ivUserProfileTitleVip = ivUserProfileTitleVip;
    this.llBottom = llBottom;
    this.llUserProfileTitleBar = llUserProfileTitleBar;
    this.loadingUserProfile = loadingUserProfile;
    this.tvUserProfileTitleHsId = tvUserProfileTitleHsId;
    this.tvUserProfileTitleName = tvUserProfileTitleName;
    this.upvUserProfile = upvUserProfile;
    this.upvUserProfileTop = upvUserProfileTop;
    this.vWhiteShadow = vWhiteShadow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached tree with no parent. The root's own layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; parent is used here only for layout params.
    // With attachToParent true, parent must be non-null or addView below throws.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached when bind runs, so a failed lookup leaves the view in parent
    // and returns no binding.
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // The id variable tracks the lookup in progress, from ablUserProfile through vWhiteShadow. If
    // blockMask and llBottom were both absent, the message would name blockMask because it is
    // tried first.
    missingId: {
      id = R.id.ablUserProfile;
      // The lookup result is assigned to the declared type. A view of another class under this id
      // throws ClassCastException at the assignment, not the missing-view NullPointerException.
      AppBarLayout ablUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (ablUserProfile == null) {
        break missingId;
      }

      id = R.id.blockMask;
      LinearLayout blockMask = ViewBindings.findChildViewById(rootView, id);
      if (blockMask == null) {
        break missingId;
      }

      id = R.id.clUserProfileTitleInfo;
      ConstraintLayout clUserProfileTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserProfileTitleInfo == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that isn't a FrameLayout fails with
      // ClassCastException only after the first three ids were found. No null check is needed
      // because rootView is non-null.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.flUserProfileDesignWorks;
      FrameLayout flUserProfileDesignWorks = ViewBindings.findChildViewById(rootView, id);
      if (flUserProfileDesignWorks == null) {
        break missingId;
      }

      id = R.id.fvTitleBarFollow;
      HSFollowViewContainer fvTitleBarFollow = ViewBindings.findChildViewById(rootView, id);
      if (fvTitleBarFollow == null) {
        break missingId;
      }

      id = R.id.fvUserProfileFollow;
      HSFollowViewContainer fvUserProfileFollow = ViewBindings.findChildViewById(rootView, id);
      if (fvUserProfileFollow == null) {
        break missingId;
      }

      id = R.id.fvUserProfileTitleFollow;
      HSFollowViewContainer fvUserProfileTitleFollow = ViewBindings.findChildViewById(rootView, id);
      if (fvUserProfileTitleFollow == null) {
        break missingId;
      }

      id = R.id.ivUserProfileClose;
      AppCompatImageView ivUserProfileClose = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfileClose == null) {
        break missingId;
      }

      id = R.id.ivUserProfileMenu;
      AppCompatImageView ivUserProfileMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfileMenu == null) {
        break missingId;
      }

      id = R.id.ivUserProfileShare;
      AppCompatImageView ivUserProfileShare = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfileShare == null) {
        break missingId;
      }

      id = R.id.ivUserProfileTitleAvatar;
      TUrlImageView ivUserProfileTitleAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfileTitleAvatar == null) {
        break missingId;
      }

      id = R.id.ivUserProfileTitleHeroType;
      AppCompatImageView ivUserProfileTitleHeroType = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfileTitleHeroType == null) {
        break missingId;
      }

      id = R.id.ivUserProfileTitleVip;
      AppCompatImageView ivUserProfileTitleVip = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfileTitleVip == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llUserProfileTitleBar;
      FrameLayout llUserProfileTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (llUserProfileTitleBar == null) {
        break missingId;
      }

      id = R.id.loadingUserProfile;
      HSLoadingView loadingUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (loadingUserProfile == null) {
        break missingId;
      }

      id = R.id.tvUserProfileTitleHsId;
      AppCompatTextView tvUserProfileTitleHsId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProfileTitleHsId == null) {
        break missingId;
      }

      id = R.id.tvUserProfileTitleName;
      AppCompatTextView tvUserProfileTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserProfileTitleName == null) {
        break missingId;
      }

      id = R.id.upvUserProfile;
      UserProfileView upvUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (upvUserProfile == null) {
        break missingId;
      }

      id = R.id.upvUserProfileTop;
      UserProfileView upvUserProfileTop = ViewBindings.findChildViewById(rootView, id);
      if (upvUserProfileTop == null) {
        break missingId;
      }

      id = R.id.vWhiteShadow;
      View vWhiteShadow = ViewBindings.findChildViewById(rootView, id);
      if (vWhiteShadow == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters exactly. Neighbours such as the
      // AppCompatImageView and HSFollowViewContainer groups share a class, so a reordering would
      // still compile but would bind the wrong views to fields.
      return new FragmentUserProfileBinding((FrameLayout) rootView, ablUserProfile, blockMask,
          clUserProfileTitleInfo, flRoot, flUserProfileDesignWorks, fvTitleBarFollow,
          fvUserProfileFollow, fvUserProfileTitleFollow, ivUserProfileClose, ivUserProfileMenu,
          ivUserProfileShare, ivUserProfileTitleAvatar, ivUserProfileTitleHeroType,
          ivUserProfileTitleVip, llBottom, llUserProfileTitleBar, loadingUserProfile,
          tvUserProfileTitleHsId, tvUserProfileTitleName, upvUserProfile, upvUserProfileTop,
          vWhiteShadow);
    }
    // id still holds the failing lookup, so the resolved resource name identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
