/*
 * Binds the children of the item_hs_linear_design layout to typed fields, so callers reach each
 * view without their own lookups. Both inflate methods end in bind, and callers can also call bind
 * directly on a root they already inflated. bind resolves twenty-eight children by ID in a fixed
 * order. It builds an instance only when every child is found; otherwise it throws and names the
 * first ID that was missing. An instance holds nothing but final references into the view tree it
 * was built from.
 */
package com.valrinor.hsdesigncore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesigncore.R;
import com.valrinor.hsdesigncore.widget.HSDesignContestInfoTagView;
import com.valrinor.hsdesigncore.widget.MedelGroupItemView;
import com.valrinor.hsprofileapi.widget.HSFollowViewContainer;
import com.valrinor.video.HSVideoListView;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

/**
 * Each public field is final and non-null after construction, because the private constructor is
 * reached only from bind once every lookup has succeeded.
 */
public final class ItemHsLinearDesignBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to ConstraintLayout; kept private and exposed
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HSDesignContestInfoTagView civDesignContest;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final HSFollowViewContainer followView;

  @NonNull
  public final TUrlImageView ivDesignAuthorAvatar;

  @NonNull
  public final AppCompatImageView ivDesignAuthorHeroStyler;

  @NonNull
  public final AppCompatImageView ivDesignAuthorVip;

  @NonNull
  public final AppCompatImageView ivDesignComment;

  @NonNull
  public final AppCompatImageView ivDesignFeatured;

  @NonNull
  public final AppCompatImageView ivDesignFrom;

  @NonNull
  public final TUrlImageView ivDesignImage;

  @NonNull
  public final AppCompatImageView ivDesignLike;

  @NonNull
  public final AppCompatImageView ivDesignMoreAction;

  @NonNull
  public final AppCompatImageView ivDesignShare;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout likeGroup;

  @NonNull
  public final LinearLayout llDesignAuthorName;

  @NonNull
  public final LinearLayout llDesignOperations;

  @NonNull
  public final MedelGroupItemView medelGroupItemView;

  @NonNull
  public final AppCompatTextView tvAwardIcon;

  @NonNull
  public final AppCompatTextView tvDesignAuthorName;

  @NonNull
  public final AppCompatTextView tvDesignCommentCount;

  @NonNull
  public final AppCompatTextView tvDesignDesc;

  @NonNull
  public final AppCompatTextView tvDesignLikeCount;

  @NonNull
  public final AppCompatTextView tvDesignTime;

  @NonNull
  public final AppCompatTextView tvDesignTitle;

  @NonNull
  public final FrameLayout userGroup;

  /**
   * Filled from R.id.video_view, so the layout ID differs from the field name, and a search of the
   * layout for videoView finds nothing.
   */
  @NonNull
  public final HSVideoListView videoView;

  /**
   * Only bind calls this, with every argument already checked for null, so it does no checks of
   * its own and only stores the references.
   */
  private ItemHsLinearDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull HSDesignContestInfoTagView civDesignContest, @NonNull FrameLayout content,
      @NonNull HSFollowViewContainer followView, @NonNull TUrlImageView ivDesignAuthorAvatar,
      @NonNull AppCompatImageView ivDesignAuthorHeroStyler,
      @NonNull AppCompatImageView ivDesignAuthorVip, @NonNull AppCompatImageView ivDesignComment,
      @NonNull AppCompatImageView ivDesignFeatured, @NonNull AppCompatImageView ivDesignFrom,
      @NonNull TUrlImageView ivDesignImage, @NonNull AppCompatImageView ivDesignLike,
      @NonNull AppCompatImageView ivDesignMoreAction, @NonNull AppCompatImageView ivDesignShare,
      @NonNull ImageView ivPause, @NonNull ImageView ivPlay, @NonNull LinearLayout likeGroup,
      @NonNull LinearLayout llDesignAuthorName, @NonNull LinearLayout llDesignOperations,
      @NonNull MedelGroupItemView medelGroupItemView, @NonNull AppCompatTextView tvAwardIcon,
      @NonNull AppCompatTextView tvDesignAuthorName,
      @NonNull AppCompatTextView tvDesignCommentCount, @NonNull AppCompatTextView tvDesignDesc,
      @NonNull AppCompatTextView tvDesignLikeCount, @NonNull AppCompatTextView tvDesignTime,
      @NonNull AppCompatTextView tvDesignTitle, @NonNull FrameLayout userGroup,
      @NonNull HSVideoListView videoView) {
    this.rootView = rootView;
    this.civDesignContest = civDesignContest;
    this.content = content;
    this.followView = followView;
    this.ivDesignAuthorAvatar = ivDesignAuthorAvatar;
    this.ivDesignAuthorHeroStyler = ivDesignAuthorHeroStyler;
    this.ivDesignAuthorVip = ivDesignAuthorVip;
    this.ivDesignComment = ivDesignComment;
    this.ivDesignFeatured = ivDesignFeatured;
    this.ivDesignFrom = ivDesignFrom;
    this.ivDesignImage = ivDesignImage;
    this.ivDesignLike = ivDesignLike;
    this.ivDesignMoreAction = ivDesignMoreAction;
    this.ivDesignShare = ivDesignShare;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.likeGroup = likeGroup;
    this.llDesignAuthorName = llDesignAuthorName;
    this.llDesignOperations = llDesignOperations;
    this.medelGroupItemView = medelGroupItemView;
    this.tvAwardIcon = tvAwardIcon;
    this.tvDesignAuthorName = tvDesignAuthorName;
    this.tvDesignCommentCount = tvDesignCommentCount;
    this.tvDesignDesc = tvDesignDesc;
    this.tvDesignLikeCount = tvDesignLikeCount;
    this.tvDesignTime = tvDesignTime;
    this.tvDesignTitle = tvDesignTitle;
    this.userGroup = userGroup;
    this.videoView = videoView;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, matching the cast
   * done in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root gets no parent-derived layout
   * params and stays detached.
   */
  @NonNull
  public static ItemHsLinearDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent = true needs a non-null parent, because parent.addView is then called
   * on it.
   */
  @NonNull
  public static ItemHsLinearDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater derive layout params from the
    // parent, and leaves attaching to the check below.
    View root = inflater.inflate(R.layout.item_hs_linear_design, parent, false);
    // Attaching by hand keeps root as the layout's own root, which bind needs, since
    // LayoutInflater.inflate with attachToRoot true returns the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every path, inflated or not, goes through the same missing-view check in bind.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout that holds all twenty-eight IDs below; the cast to
   * ConstraintLayout happens only after every lookup has passed.
   */
  @NonNull
  public static ItemHsLinearDesignBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block stands in for nested ifs: a failed lookup breaks out with id still holding
    // the ID just tried, and the block's only normal exit is the return at its end.
    missingId: {
      id = R.id.civDesignContest;
      // findChildViewById returns null when the ID is absent, and the null checks rely on that.
      // The result type comes from the variable, so a view with this ID but of another class
      // throws ClassCastException here rather than being reported as missing.
      HSDesignContestInfoTagView civDesignContest = ViewBindings.findChildViewById(rootView, id);
      if (civDesignContest == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.followView;
      HSFollowViewContainer followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = R.id.ivDesignAuthorAvatar;
      TUrlImageView ivDesignAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDesignAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.ivDesignAuthorHeroStyler;
      AppCompatImageView ivDesignAuthorHeroStyler = ViewBindings.findChildViewById(rootView, id);
      if (ivDesignAuthorHeroStyler == null) {
        break missingId;
      }

      id = R.id.ivDesignAuthorVip;
      AppCompatImageView ivDesignAuthorVip = ViewBindings.findChildViewById(rootView, id);
      if (ivDesignAuthorVip == null) {
        break missingId;
      }

      id = R.id.ivDesignComment;
      AppCompatImageView ivDesignComment = ViewBindings.findChildViewById(rootView, id);
      if (ivDesignComment == null) {
        break missingId;
      }

      id = R.id.ivDesignFeatured;
      AppCompatImageView ivDesignFeatured = ViewBindings.findChildViewById(rootView, id);
      if (ivDesignFeatured == null) {
        break missingId;
      }

      id = R.id.ivDesignFrom;
      AppCompatImageView ivDesignFrom = ViewBindings.findChildViewById(rootView, id);
      if (ivDesignFrom == null) {
        break missingId;
      }

      id = R.id.ivDesignImage;
      TUrlImageView ivDesignImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDesignImage == null) {
        break missingId;
      }

      id = R.id.ivDesignLike;
      AppCompatImageView ivDesignLike = ViewBindings.findChildViewById(rootView, id);
      if (ivDesignLike == null) {
        break missingId;
      }

      id = R.id.ivDesignMoreAction;
      AppCompatImageView ivDesignMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (ivDesignMoreAction == null) {
        break missingId;
      }

      id = R.id.ivDesignShare;
      AppCompatImageView ivDesignShare = ViewBindings.findChildViewById(rootView, id);
      if (ivDesignShare == null) {
        break missingId;
      }

      // Order decides which name is reported: if both ivPause and ivPlay are absent, the error
      // names ivPause because it is checked first.
      id = R.id.ivPause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.likeGroup;
      LinearLayout likeGroup = ViewBindings.findChildViewById(rootView, id);
      if (likeGroup == null) {
        break missingId;
      }

      id = R.id.llDesignAuthorName;
      LinearLayout llDesignAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (llDesignAuthorName == null) {
        break missingId;
      }

      id = R.id.llDesignOperations;
      LinearLayout llDesignOperations = ViewBindings.findChildViewById(rootView, id);
      if (llDesignOperations == null) {
        break missingId;
      }

      id = R.id.medelGroupItemView;
      MedelGroupItemView medelGroupItemView = ViewBindings.findChildViewById(rootView, id);
      if (medelGroupItemView == null) {
        break missingId;
      }

      id = R.id.tvAwardIcon;
      AppCompatTextView tvAwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardIcon == null) {
        break missingId;
      }

      id = R.id.tvDesignAuthorName;
      AppCompatTextView tvDesignAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignAuthorName == null) {
        break missingId;
      }

      id = R.id.tvDesignCommentCount;
      AppCompatTextView tvDesignCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignCommentCount == null) {
        break missingId;
      }

      id = R.id.tvDesignDesc;
      AppCompatTextView tvDesignDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignDesc == null) {
        break missingId;
      }

      id = R.id.tvDesignLikeCount;
      AppCompatTextView tvDesignLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignLikeCount == null) {
        break missingId;
      }

      id = R.id.tvDesignTime;
      AppCompatTextView tvDesignTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignTime == null) {
        break missingId;
      }

      id = R.id.tvDesignTitle;
      AppCompatTextView tvDesignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignTitle == null) {
        break missingId;
      }

      id = R.id.userGroup;
      FrameLayout userGroup = ViewBindings.findChildViewById(rootView, id);
      if (userGroup == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all twenty-eight references are non-null.
      id = R.id.video_view;
      HSVideoListView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails only at this cast, with ClassCastException,
      // after all children were found.
      return new ItemHsLinearDesignBinding((ConstraintLayout) rootView, civDesignContest, content,
          followView, ivDesignAuthorAvatar, ivDesignAuthorHeroStyler, ivDesignAuthorVip,
          ivDesignComment, ivDesignFeatured, ivDesignFrom, ivDesignImage, ivDesignLike,
          ivDesignMoreAction, ivDesignShare, ivPause, ivPlay, likeGroup, llDesignAuthorName,
          llDesignOperations, medelGroupItemView, tvAwardIcon, tvDesignAuthorName,
          tvDesignCommentCount, tvDesignDesc, tvDesignLikeCount, tvDesignTime, tvDesignTitle,
          userGroup, videoView);
    }
    // Reached only by a break. getResourceName turns the numeric ID into its full resource name,
    // so a missing ivPlay gives a message ending in id/ivPlay.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means a layout without one of these IDs never yields a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
