/*
 * Gives typed, final access to the required views of the fragment_design layout so callers need no
 * lookups of their own. Either inflate overload inflates the layout and hands its root to bind,
 * and bind can also be called directly on a view that is already inflated. bind looks up each
 * required id in a fixed order, then either builds the binding through the private constructor or
 * throws a NullPointerException naming the first id it could not find. The root must be a
 * FrameLayout. An instance never changes after construction, and getRoot returns the same root
 * view that was given to bind.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.valrinor.hsdesign.R;
import com.valrinor.hsdesign.widget.DesignFragmentBottomTipKit;
import com.valrinor.hsdesign.widget.MainPageCoverFlowViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

/**
 * Holds one reference per required view. None of them can be null, because bind refuses to build
 * an instance when any lookup fails.
 */
public final class FragmentDesignBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout rather
   * than plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout ablDesignHeader;

  @NonNull
  public final DesignFragmentBottomTipKit btkTip;

  @NonNull
  public final CoordinatorLayout clDesignContent;

  @NonNull
  public final ConstraintLayout clDesignPromotionHeader;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout flContestFilterBarContainer;

  @NonNull
  public final FrameLayout flContestFilterPopContainer;

  @NonNull
  public final FrameLayout flContestListContainer;

  @NonNull
  public final ImageView ivAnim;

  /**
   * bind casts the found view to TUrlImageView, so the layout must use that class or a subclass
   * for this id.
   */
  @NonNull
  public final TUrlImageView ivAvatars;

  @NonNull
  public final AppCompatImageView ivContestMultiClusterFilter;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ImageView ivDesignItemL;

  @NonNull
  public final ImageView ivDesignItemR;

  @NonNull
  public final ImageView ivQc;

  @NonNull
  public final ImageView ivQuestIconSmall;

  @NonNull
  public final ImageView ivSmallCross;

  @NonNull
  public final LinearLayout llNewDesignRect;

  @NonNull
  public final LinearLayout llRecommend;

  @NonNull
  public final RelativeLayout rlContestMultiClusterFilter;

  @NonNull
  public final RelativeLayout rlNewBtn;

  @NonNull
  public final RelativeLayout rlQcBg;

  @NonNull
  public final RelativeLayout rlQuestCenter;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final RecyclerView rvContestDropDownFilterTag;

  @NonNull
  public final RecyclerView rvContestHorizontalTag;

  @NonNull
  public final SmartRefreshLayout srlDesignContent;

  @NonNull
  public final AppCompatTextView tvJoinChallenge;

  @NonNull
  public final TextView tvMembers;

  @NonNull
  public final TextView tvSmallNewDesign;

  @NonNull
  public final TextView tvStartDesign;

  /**
   * Typed as plain View, so bind accepts a view of any class under this id, and callers get only
   * View methods unless they cast.
   */
  @NonNull
  public final View vNewDesignRect;

  @NonNull
  public final MainPageCoverFlowViewPager vpDesignBanner;

  /**
   * Private, so instances come only from bind, which passes non-null references only. The
   * constructor just stores the references and does no lookup or check of its own.
   */
  private FragmentDesignBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout ablDesignHeader,
      @NonNull DesignFragmentBottomTipKit btkTip, @NonNull CoordinatorLayout clDesignContent,
      @NonNull ConstraintLayout clDesignPromotionHeader, @NonNull FrameLayout container,
      @NonNull FrameLayout flContestFilterBarContainer,
      @NonNull FrameLayout flContestFilterPopContainer,
      @NonNull FrameLayout flContestListContainer, @NonNull ImageView ivAnim,
      @NonNull TUrlImageView ivAvatars,
      @NonNull AppCompatImageView ivContestMultiClusterFilter, @NonNull ImageView ivCross,
      @NonNull ImageView ivDesignItemL, @NonNull ImageView ivDesignItemR, @NonNull ImageView ivQc,
      @NonNull ImageView ivQuestIconSmall, @NonNull ImageView ivSmallCross,
      @NonNull LinearLayout llNewDesignRect, @NonNull LinearLayout llRecommend,
      @NonNull RelativeLayout rlContestMultiClusterFilter, @NonNull RelativeLayout rlNewBtn,
      @NonNull RelativeLayout rlQcBg, @NonNull RelativeLayout rlQuestCenter,
      @NonNull RelativeLayout rlTopBar, @NonNull RecyclerView rvContestDropDownFilterTag,
      @NonNull RecyclerView rvContestHorizontalTag, @NonNull SmartRefreshLayout srlDesignContent,
      @NonNull AppCompatTextView tvJoinChallenge, @NonNull TextView tvMembers,
      @NonNull TextView tvSmallNewDesign, @NonNull TextView tvStartDesign,
      @NonNull View vNewDesignRect, @NonNull MainPageCoverFlowViewPager vpDesignBanner) {
    this.rootView = rootView;
    this.ablDesignHeader = ablDesignHeader;
    this.btkTip = btkTip;
    this.clDesignContent = clDesignContent;
    this.clDesignPromotionHeader = clDesignPromotionHeader;
    this.container = container;
    this.flContestFilterBarContainer = flContestFilterBarContainer;
    this.flContestFilterPopContainer = flContestFilterPopContainer;
    this.flContestListContainer = flContestListContainer;
    this.ivAnim = ivAnim;
    this.ivAvatars = ivAvatars;
    this.ivContestMultiClusterFilter = ivContestMultiClusterFilter;
    this.ivCross = ivCross;
    this.ivDesignItemL = ivDesignItemL;
    this.ivDesignItemR = ivDesignItemR;
    this.ivQc = ivQc;
    this.ivQuestIconSmall = ivQuestIconSmall;
    this.ivSmallCross = ivSmallCross;
    this.llNewDesignRect = llNewDesignRect;
    this.llRecommend = llRecommend;
    this.rlContestMultiClusterFilter = rlContestMultiClusterFilter;
    this.rlNewBtn = rlNewBtn;
    this.rlQcBg = rlQcBg;
    this.rlQuestCenter = rlQuestCenter;
    this.rlTopBar = rlTopBar;
    this.rvContestDropDownFilterTag = rvContestDropDownFilterTag;
    this.rvContestHorizontalTag = rvContestHorizontalTag;
    this.srlDesignContent = srlDesignContent;
    this.tvJoinChallenge = tvJoinChallenge;
    this.tvMembers = tvMembers;
    this.tvSmallNewDesign = tvSmallNewDesign;
    this.tvStartDesign = tvStartDesign;
    this.vNewDesignRect = vNewDesignRect;
    this.vpDesignBanner = vpDesignBanner;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to FrameLayout, so callers can use
   * the root's FrameLayout methods without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated with no parent to derive layout params
   * from and is left detached. The caller must attach it.
   */
  @NonNull
  public static FragmentDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attach false and adds the root itself when asked. This way parent can
   * still supply layout params, while bind receives the layout root rather than the parent that
   * LayoutInflater would return with attach true.
   */
  @NonNull
  public static FragmentDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_design, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException. The
    // view is attached before bind runs, so if bind then throws, the root is already inside
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated view whose tree holds every required id. The lookups run in field order,
   * and the first miss ends the walk, so later ids are never checked.
   */
  @NonNull
  public static FragmentDesignBinding bind(@NonNull View rootView) {
    // Leaves the missingId block with id set to the first view that was not found.
    int id;
    // Each successful lookup falls through to the next. The return at the end of the block is
    // reached only after all 33 lookups succeed, and any break jumps past it to the throw.
    missingId: {
      // id is reassigned before every lookup, which lets the throw below name the failing view. A
      // lookup added without its own assignment would report the previous id instead.
      id = R.id.ablDesignHeader;
      // findChildViewById searches the descendants of rootView, and its result type is inferred
      // from this assignment. A view found under the id but of an unrelated class causes a
      // ClassCastException here, not the missing-view NullPointerException.
      AppBarLayout ablDesignHeader = ViewBindings.findChildViewById(rootView, id);
      if (ablDesignHeader == null) {
        break missingId;
      }

      // Example: if ablDesignHeader is present but btkTip is absent, id holds R.id.btkTip when the
      // break fires, and the message ends with its resource name in package:id/btkTip form.
      id = R.id.btkTip;
      DesignFragmentBottomTipKit btkTip = ViewBindings.findChildViewById(rootView, id);
      if (btkTip == null) {
        break missingId;
      }

      id = R.id.clDesignContent;
      CoordinatorLayout clDesignContent = ViewBindings.findChildViewById(rootView, id);
      if (clDesignContent == null) {
        break missingId;
      }

      id = R.id.clDesignPromotionHeader;
      ConstraintLayout clDesignPromotionHeader = ViewBindings.findChildViewById(rootView, id);
      if (clDesignPromotionHeader == null) {
        break missingId;
      }

      // The lookup covers only children of rootView, so this is a descendant with id container,
      // not the root FrameLayout that getRoot returns.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flContestFilterBarContainer;
      FrameLayout flContestFilterBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContestFilterBarContainer == null) {
        break missingId;
      }

      id = R.id.flContestFilterPopContainer;
      FrameLayout flContestFilterPopContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContestFilterPopContainer == null) {
        break missingId;
      }

      id = R.id.flContestListContainer;
      FrameLayout flContestListContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContestListContainer == null) {
        break missingId;
      }

      id = R.id.ivAnim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.ivAvatars;
      TUrlImageView ivAvatars = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatars == null) {
        break missingId;
      }

      id = R.id.ivContestMultiClusterFilter;
      AppCompatImageView ivContestMultiClusterFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivContestMultiClusterFilter == null) {
        break missingId;
      }

      id = R.id.ivCross;
      ImageView ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.ivDesignItemL;
      ImageView ivDesignItemL = ViewBindings.findChildViewById(rootView, id);
      if (ivDesignItemL == null) {
        break missingId;
      }

      id = R.id.ivDesignItemR;
      ImageView ivDesignItemR = ViewBindings.findChildViewById(rootView, id);
      if (ivDesignItemR == null) {
        break missingId;
      }

      id = R.id.ivQc;
      ImageView ivQc = ViewBindings.findChildViewById(rootView, id);
      if (ivQc == null) {
        break missingId;
      }

      id = R.id.ivQuestIconSmall;
      ImageView ivQuestIconSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestIconSmall == null) {
        break missingId;
      }

      id = R.id.ivSmallCross;
      ImageView ivSmallCross = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallCross == null) {
        break missingId;
      }

      id = R.id.llNewDesignRect;
      LinearLayout llNewDesignRect = ViewBindings.findChildViewById(rootView, id);
      if (llNewDesignRect == null) {
        break missingId;
      }

      id = R.id.llRecommend;
      LinearLayout llRecommend = ViewBindings.findChildViewById(rootView, id);
      if (llRecommend == null) {
        break missingId;
      }

      id = R.id.rlContestMultiClusterFilter;
      RelativeLayout rlContestMultiClusterFilter = ViewBindings.findChildViewById(rootView, id);
      if (rlContestMultiClusterFilter == null) {
        break missingId;
      }

      id = R.id.rlNewBtn;
      RelativeLayout rlNewBtn = ViewBindings.findChildViewById(rootView, id);
      if (rlNewBtn == null) {
        break missingId;
      }

      id = R.id.rlQcBg;
      RelativeLayout rlQcBg = ViewBindings.findChildViewById(rootView, id);
      if (rlQcBg == null) {
        break missingId;
      }

      id = R.id.rlQuestCenter;
      RelativeLayout rlQuestCenter = ViewBindings.findChildViewById(rootView, id);
      if (rlQuestCenter == null) {
        break missingId;
      }

      id = R.id.rlTopBar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      id = R.id.rvContestDropDownFilterTag;
      RecyclerView rvContestDropDownFilterTag = ViewBindings.findChildViewById(rootView, id);
      if (rvContestDropDownFilterTag == null) {
        break missingId;
      }

      id = R.id.rvContestHorizontalTag;
      RecyclerView rvContestHorizontalTag = ViewBindings.findChildViewById(rootView, id);
      if (rvContestHorizontalTag == null) {
        break missingId;
      }

      id = R.id.srlDesignContent;
      SmartRefreshLayout srlDesignContent = ViewBindings.findChildViewById(rootView, id);
      if (srlDesignContent == null) {
        break missingId;
      }

      id = R.id.tvJoinChallenge;
      AppCompatTextView tvJoinChallenge = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinChallenge == null) {
        break missingId;
      }

      id = R.id.tvMembers;
      TextView tvMembers = ViewBindings.findChildViewById(rootView, id);
      if (tvMembers == null) {
        break missingId;
      }

      id = R.id.tvSmallNewDesign;
      TextView tvSmallNewDesign = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallNewDesign == null) {
        break missingId;
      }

      id = R.id.tvStartDesign;
      TextView tvStartDesign = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDesign == null) {
        break missingId;
      }

      // Declared as View, so any view class with this id passes, and only a missing id can stop
      // the walk here.
      id = R.id.vNewDesignRect;
      View vNewDesignRect = ViewBindings.findChildViewById(rootView, id);
      if (vNewDesignRect == null) {
        break missingId;
      }

      // Control reaches the constructor call only when this last lookup also succeeds.
      id = R.id.vpDesignBanner;
      MainPageCoverFlowViewPager vpDesignBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpDesignBanner == null) {
        break missingId;
      }

      // The cast to FrameLayout comes only after every lookup has succeeded. A root of another
      // class with all ids present therefore fails with a ClassCastException, while a root missing
      // an id fails with the NullPointerException below.
      return new FragmentDesignBinding((FrameLayout) rootView, ablDesignHeader, btkTip,
          clDesignContent, clDesignPromotionHeader, container, flContestFilterBarContainer,
          flContestFilterPopContainer, flContestListContainer, ivAnim, ivAvatars,
          ivContestMultiClusterFilter, ivCross, ivDesignItemL, ivDesignItemR, ivQc, ivQuestIconSmall,
          ivSmallCross, llNewDesignRect, llRecommend, rlContestMultiClusterFilter, rlNewBtn, rlQcBg,
          rlQuestCenter, rlTopBar, rvContestDropDownFilterTag, rvContestHorizontalTag,
          srlDesignContent, tvJoinChallenge, tvMembers, tvSmallNewDesign, tvStartDesign,
          vNewDesignRect, vpDesignBanner);
    }
    // Turns the failing id back into its full resource name, so the message names the absent view
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException signals a missing required view even though nothing was
    // dereferenced. Callers that want to handle a layout without these ids must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
