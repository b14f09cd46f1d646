/*
 * Holds typed references to the views of the activity_pure_gallery_preview layout, whose root is a
 * RelativeLayout. An instance comes either from inflate, which inflates the layout and passes its
 * root to bind, or from bind called on a view that is already inflated. bind looks up each child
 * by id and then either builds the binding or throws. llFull, tvFull and vLand are looked up
 * without a check and may be null; every other view is required. The instance keeps no state
 * beyond these final view references.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.allemex.businessimpl.widget.YStickIndicator;
import com.valrinor.hscommunity.R;
import com.valrinor.hsprofileapi.widget.HSFollowViewContainer;

public final class ActivityPureGalleryPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HSFollowViewContainer followView;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final YStickIndicator indicator;

  @NonNull
  public final RelativeLayout indicatorShadow;

  @NonNull
  public final AppCompatImageView ivFav;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final LinearLayout llFav;

  /**
   * Nullable because bind fetches it without a null check, so it is null whenever the inflated
   * layout has no view with this id; callers must check it before use.
   */
  @Nullable
  public final LinearLayout llFull;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvAiCopilot;

  @NonNull
  public final TextView tvFav;

  /**
   * May be null for the same reason as llFull: its lookup in bind is unchecked.
   */
  @Nullable
  public final TextView tvFull;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvPage;

  /**
   * Optional like llFull and tvFull; null when the inflated layout lacks this id.
   */
  @Nullable
  public final View vLand;

  @NonNull
  public final View vToastPos;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityPureGalleryPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull HSFollowViewContainer followView, @NonNull AppCompatImageView imgClose,
      @NonNull YStickIndicator indicator, @NonNull RelativeLayout indicatorShadow,
      @NonNull AppCompatImageView ivFav, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivShare, @NonNull LinearLayout llFav,
      @Nullable LinearLayout llFull, @NonNull LinearLayout llInfo, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llShare, @NonNull TextView tvAiCopilot, @NonNull TextView tvFav,
      @Nullable TextView tvFull, @NonNull TextView tvLike, @NonNull TextView tvPage,
      @Nullable View vLand, @NonNull View vToastPos, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.followView = followView;
    this.imgClose = imgClose;
    this.indicator = indicator;
    this.indicatorShadow = indicatorShadow;
    this.ivFav = ivFav;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.llFav = llFav;
    this.llFull = llFull;
    this.llInfo = llInfo;
    this.llLike = llLike;
    this.llShare = llShare;
    this.tvAiCopilot = tvAiCopilot;
    this.tvFav = tvFav;
    this.tvFull = tvFull;
    this.tvLike = tvLike;
    this.tvPage = tvPage;
    this.vLand = vLand;
    this.vToastPos = vToastPos;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root view that bind cast to RelativeLayout; this is the view to hand to
    // setContentView or add to a hierarchy.
    return rootView;
  }

  @NonNull
  public static ActivityPureGalleryPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPureGalleryPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachToRoot even when attachToParent is true, so that inflate returns the
    // layout's own root rather than the parent; the parent is still used to build the root's
    // layout params.
    View root = inflater.inflate(R.layout.activity_pure_gallery_preview, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPureGalleryPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each required lookup stores its id in id before the null check; a null result breaks out of
    // this labeled block, so the code after it knows which id failed, while success returns from
    // inside the block.
    missingId: {
      id = R.id.followView;
      HSFollowViewContainer followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.indicator;
      YStickIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicatorShadow;
      RelativeLayout indicatorShadow = ViewBindings.findChildViewById(rootView, id);
      if (indicatorShadow == null) {
        break missingId;
      }

      id = R.id.iv_fav;
      AppCompatImageView ivFav = ViewBindings.findChildViewById(rootView, id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_fav;
      LinearLayout llFav = ViewBindings.findChildViewById(rootView, id);
      if (llFav == null) {
        break missingId;
      }

      // Unchecked lookup: a missing llFull yields null instead of an exception.
      LinearLayout llFull = ViewBindings.findChildViewById(rootView, R.id.llFull);

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tvAiCopilot;
      TextView tvAiCopilot = ViewBindings.findChildViewById(rootView, id);
      if (tvAiCopilot == null) {
        break missingId;
      }

      id = R.id.tv_fav;
      TextView tvFav = ViewBindings.findChildViewById(rootView, id);
      if (tvFav == null) {
        break missingId;
      }

      TextView tvFull = ViewBindings.findChildViewById(rootView, R.id.tvFull);

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvPage;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      View vLand = ViewBindings.findChildViewById(rootView, R.id.vLand);

      id = R.id.vToastPos;
      View vToastPos = ViewBindings.findChildViewById(rootView, id);
      if (vToastPos == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type makes this throw
      // ClassCastException.
      return new ActivityPureGalleryPreviewBinding((RelativeLayout) rootView, followView, imgClose,
          indicator, indicatorShadow, ivFav, ivLike, ivShare, llFav, llFull, llInfo, llLike,
          llShare, tvAiCopilot, tvFav, tvFull, tvLike, tvPage, vLand, vToastPos, viewpager);
    }
    // id holds the first required id that was not found: if followView and imgClose are found but
    // indicator is not, id equals R.id.indicator and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
