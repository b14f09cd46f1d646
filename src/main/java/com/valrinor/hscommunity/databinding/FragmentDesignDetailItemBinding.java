/*
 * Holds direct references to the views of the fragment_design_detail_item layout, so callers read
 * fields instead of searching the view tree. inflate always inflates without attaching, adds the
 * root to parent itself when asked, then passes the root to bind. bind searches for each id in
 * field order and treats views marked @NonNull as required: the first one missing ends the search
 * with a NullPointerException naming its resource. Views marked @Nullable are stored as null when
 * absent, so callers must check them before use. The binding does no further lookups after
 * construction.
 */
package com.valrinor.hscommunity.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.common.view.HSLoadingView;
import com.google.android.material.appbar.AppBarLayout;
import com.valrinor.hscommunity.R;
import com.valrinor.hscommunity.detail.view.DetailHeaderView;
import com.valrinor.hscommunity.detail.view.MedelCommentGroupItemView;
import com.valrinor.hsprofileapi.widget.HSFollowViewContainer;
import com.valrinor.video.HSVideoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvario.commonview.FitImmersiveLayout;
import com.talvario.commonview.photoview.PhotoView;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.view.TRecyclerView;

public final class FragmentDesignDetailItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to RelativeLayout, so a root of another type
   * fails with ClassCastException even when every required child was found.
   */
  @NonNull
  private final RelativeLayout rootView;

  @Nullable
  public final AppBarLayout appbar;

  @Nullable
  public final ConstraintLayout clVideo;

  @Nullable
  public final HSLoadingView commentLoading;

  @Nullable
  public final FrameLayout container;

  @Nullable
  public final DetailHeaderView detailHeader;

  @Nullable
  public final FrameLayout ffImage;

  @NonNull
  public final HSFollowViewContainer followView;

  @Nullable
  public final AppCompatImageView heroTag;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final TUrlImageView ivAuthor;

  @Nullable
  public final AppCompatImageView ivBack;

  @Nullable
  public final AppCompatImageView ivDesignDetailAuthorVip;

  @NonNull
  public final AppCompatImageView ivLike;

  @Nullable
  public final AppCompatImageView ivShare;

  @Nullable
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLike;

  @Nullable
  public final LinearLayout llShare;

  /**
   * Looked up under its own id, separate from commentLoading, so either of the two HSLoadingView
   * fields may be null without the other being null.
   */
  @Nullable
  public final HSLoadingView loading;

  @NonNull
  public final MedelCommentGroupItemView medelGroupItemView;

  @Nullable
  public final PhotoView photoView;

  @Nullable
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlAuthor;

  @Nullable
  public final RelativeLayout rlBottom;

  @Nullable
  public final RelativeLayout rlTip;

  @Nullable
  public final FitImmersiveLayout rlTop;

  @Nullable
  public final TRecyclerView ryComment;

  @Nullable
  public final AppCompatImageView share;

  @Nullable
  public final AppCompatImageView tools;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvComment;

  @Nullable
  public final TextView tvContribution;

  @Nullable
  public final TextView tvContributionTip;

  @Nullable
  public final TextView tvCoverTag;

  @Nullable
  public final TextView tvEdit;

  @NonNull
  public final TextView tvLike;

  @Nullable
  public final TextView tvProcess;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed HSVideoView, while the land binding's videoView is an HSVideoListView, so code handling
   * both bindings must treat the two fields as different types.
   */
  @Nullable
  public final HSVideoView videoView;

  private FragmentDesignDetailItemBinding(@NonNull RelativeLayout rootView,
      @Nullable AppBarLayout appbar, @Nullable ConstraintLayout clVideo,
      @Nullable HSLoadingView commentLoading, @Nullable FrameLayout container,
      @Nullable DetailHeaderView detailHeader, @Nullable FrameLayout ffImage,
      @NonNull HSFollowViewContainer followView, @Nullable AppCompatImageView heroTag,
      @NonNull AppCompatImageView imgClose, @NonNull TUrlImageView ivAuthor,
      @Nullable AppCompatImageView ivBack, @Nullable AppCompatImageView ivDesignDetailAuthorVip,
      @NonNull AppCompatImageView ivLike, @Nullable AppCompatImageView ivShare,
      @Nullable ImageView ivVip, @NonNull LinearLayout llComment, @NonNull LinearLayout llLike,
      @Nullable LinearLayout llShare, @Nullable HSLoadingView loading,
      @NonNull MedelCommentGroupItemView medelGroupItemView, @Nullable PhotoView photoView,
      @Nullable SmartRefreshLayout refreshLayout, @NonNull RelativeLayout rlAuthor,
      @Nullable RelativeLayout rlBottom, @Nullable RelativeLayout rlTip,
      @Nullable FitImmersiveLayout rlTop, @Nullable TRecyclerView ryComment,
      @Nullable AppCompatImageView share, @Nullable AppCompatImageView tools,
      @NonNull TextView tvAuthor, @NonNull TextView tvComment, @Nullable TextView tvContribution,
      @Nullable TextView tvContributionTip, @Nullable TextView tvCoverTag,
      @Nullable TextView tvEdit, @NonNull TextView tvLike, @Nullable TextView tvProcess,
      @NonNull TextView tvTime, @Nullable HSVideoView videoView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clVideo = clVideo;
    this.commentLoading = commentLoading;
    this.container = container;
    this.detailHeader = detailHeader;
    this.ffImage = ffImage;
    this.followView = followView;
    this.heroTag = heroTag;
    this.imgClose = imgClose;
    this.ivAuthor = ivAuthor;
    this.ivBack = ivBack;
    this.ivDesignDetailAuthorVip = ivDesignDetailAuthorVip;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.ivVip = ivVip;
    this.llComment = llComment;
    this.llLike = llLike;
    this.llShare = llShare;
    this.loading = loading;
    this.medelGroupItemView = medelGroupItemView;
    this.photoView = photoView;
    this.refreshLayout = refreshLayout;
    this.rlAuthor = rlAuthor;
    this.rlBottom = rlBottom;
    this.rlTip = rlTip;
    this.rlTop = rlTop;
    this.ryComment = ryComment;
    this.share = share;
    this.tools = tools;
    this.tvAuthor = tvAuthor;
    this.tvComment = tvComment;
    this.tvContribution = tvContribution;
    this.tvContributionTip = tvContributionTip;
    this.tvCoverTag = tvCoverTag;
    this.tvEdit = tvEdit;
    this.tvLike = tvLike;
    this.tvProcess = tvProcess;
    this.tvTime = tvTime;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The view to hand to the framework, for example as a fragment's onCreateView result. Every
    // bound field lies beneath it.
    return rootView;
  }

  @NonNull
  public static FragmentDesignDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its layout_ attributes and is left
    // detached, so the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDesignDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching LayoutParams for the root. Attach
    // is always false here; addView below does the attaching instead.
    View root = inflater.inflate(R.layout.fragment_design_detail_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent then throws NullPointerException,
      // so callers passing true must supply one.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing required view throws here even though the root may
    // already sit in parent.
    return bind(root);
  }

  /**
   * findChildViewById searches the descendants of rootView, never rootView itself, and returns
   * null for an id it does not find. Lookup order decides the error: if imgClose and tv_time are
   * both absent, the break after imgClose leaves id at R.id.imgClose, and only that name is
   * reported.
   */
  @NonNull
  public static FragmentDesignDetailItemBinding bind(@NonNull View rootView) {
    // Only @NonNull views are checked; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // Each lookup assigns to a local of the field's type, so a view of another class under an id
      // fails here with ClassCastException rather than with the missing-view error.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);

      id = R.id.clVideo;
      ConstraintLayout clVideo = ViewBindings.findChildViewById(rootView, id);

      id = R.id.commentLoading;
      HSLoadingView commentLoading = ViewBindings.findChildViewById(rootView, id);

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);

      id = R.id.detailHeader;
      DetailHeaderView detailHeader = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ffImage;
      FrameLayout ffImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.followView;
      HSFollowViewContainer followView = ViewBindings.findChildViewById(rootView, id);
      // This is the first required check. The six optional lookups above run regardless, and their
      // results are discarded if this or any later required view is missing.
      if (followView == null) {
        break missingId;
      }

      id = R.id.heroTag;
      AppCompatImageView heroTag = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.iv_author;
      TUrlImageView ivAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthor == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivDesignDetailAuthorVip;
      AppCompatImageView ivDesignDetailAuthorVip = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);

      id = R.id.loading;
      HSLoadingView loading = ViewBindings.findChildViewById(rootView, id);

      id = R.id.medelGroupItemView;
      MedelCommentGroupItemView medelGroupItemView = ViewBindings.findChildViewById(rootView, id);
      if (medelGroupItemView == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rlAuthor;
      RelativeLayout rlAuthor = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthor == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rlTip;
      RelativeLayout rlTip = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rl_top;
      FitImmersiveLayout rlTop = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ryComment;
      TRecyclerView ryComment = ViewBindings.findChildViewById(rootView, id);

      id = R.id.share;
      AppCompatImageView share = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tools;
      AppCompatImageView tools = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvContribution;
      TextView tvContribution = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvContributionTip;
      TextView tvContributionTip = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvCoverTag;
      TextView tvCoverTag = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvProcess;
      TextView tvProcess = ViewBindings.findChildViewById(rootView, id);

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.videoView;
      HSVideoView videoView = ViewBindings.findChildViewById(rootView, id);

      // Arguments must follow the constructor's order. Many share a type, such as the runs of
      // AppCompatImageView and TextView, so swapping two would still compile but bind the wrong
      // view to a field.
      return new FragmentDesignDetailItemBinding((RelativeLayout) rootView, appbar, clVideo,
          commentLoading, container, detailHeader, ffImage, followView, heroTag, imgClose, ivAuthor,
          ivBack, ivDesignDetailAuthorVip, ivLike, ivShare, ivVip, llComment, llLike, llShare,
          loading, medelGroupItemView, photoView, refreshLayout, rlAuthor, rlBottom, rlTip, rlTop,
          ryComment, share, tools, tvAuthor, tvComment, tvContribution, tvContributionTip,
          tvCoverTag, tvEdit, tvLike, tvProcess, tvTime, videoView);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message. If
    // the id is not in rootView's resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a binding with a required
    // field unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
