/*
 * Binds the item_feed_list layout: a root LinearLayout and 21 named children of several view
 * classes. Callers get an instance from one of the two inflate methods or from bind on a view that
 * is already inflated. Every route ends in bind, which looks up each child in a fixed order and
 * throws on the first one absent, so no returned binding has a null field. Nothing here reads or
 * changes the views; it only hands them out.
 */
package com.valrinor.hsdesigncore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.valrinor.hsdesigncore.R;
import com.valrinor.hsdesigncore.widget.HSDesignContestInfoTagView;
import com.valrinor.hsprofileapi.widget.HSFollowViewContainer;
import com.valrinor.video.HSVideoListView;

/**
 * Binding for item_feed_list. Every child field is non-null, because bind throws on the first missing one.
 */
public final class ItemFeedListBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind fixes it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HSDesignContestInfoTagView civDesignContest;

  @NonNull
  public final HSFollowViewContainer followView;

  /**
   * This field and ivDesignImage are TUrlImageView, not AppCompatImageView like the other image
   * fields, so the layout must declare that class under these two ids.
   */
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
  public final LinearLayout likeGroup;

  @NonNull
  public final AppCompatTextView tvAwardIcon;

  @NonNull
  public final AppCompatTextView tvDesignAuthorName;

  @NonNull
  public final AppCompatTextView tvDesignCommentCount;

  @NonNull
  public final AppCompatTextView tvDesignLikeCount;

  @NonNull
  public final AppCompatTextView tvDesignTime;

  @NonNull
  public final AppCompatTextView tvDesignTitle;

  @NonNull
  public final FrameLayout userGroup;

  /**
   * videoView is required like every other child; bind fails if the layout lacks it.
   */
  @NonNull
  public final HSVideoListView videoView;

  /**
   * Private, so instances come only from bind; it stores what bind found without checking again.
   */
  private ItemFeedListBinding(@NonNull LinearLayout rootView, @NonNull HSDesignContestInfoTagView civDesignContest, @NonNull HSFollowViewContainer followView, @NonNull TUrlImageView ivDesignAuthorAvatar, @NonNull AppCompatImageView ivDesignAuthorHeroStyler, @NonNull AppCompatImageView ivDesignAuthorVip, @NonNull AppCompatImageView ivDesignComment, @NonNull AppCompatImageView ivDesignFeatured, @NonNull AppCompatImageView ivDesignFrom, @NonNull TUrlImageView ivDesignImage, @NonNull AppCompatImageView ivDesignLike, @NonNull AppCompatImageView ivDesignMoreAction, @NonNull AppCompatImageView ivDesignShare, @NonNull LinearLayout likeGroup, @NonNull AppCompatTextView tvAwardIcon, @NonNull AppCompatTextView tvDesignAuthorName, @NonNull AppCompatTextView tvDesignCommentCount, @NonNull AppCompatTextView tvDesignLikeCount, @NonNull AppCompatTextView tvDesignTime, @NonNull AppCompatTextView tvDesignTitle, @NonNull FrameLayout userGroup, @NonNull HSVideoListView videoView) {
    this.rootView = rootView;
    this.civDesignContest = civDesignContest;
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
    this.likeGroup = likeGroup;
    this.tvAwardIcon = tvAwardIcon;
    this.tvDesignAuthorName = tvDesignAuthorName;
    this.tvDesignCommentCount = tvDesignCommentCount;
    this.tvDesignLikeCount = tvDesignLikeCount;
    this.tvDesignTime = tvDesignTime;
    this.tvDesignTitle = tvDesignTitle;
    this.userGroup = userGroup;
    this.videoView = videoView;
  }

  /**
   * Returns the same root view that bind was given, typed as LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes from the XML are not turned into layout params;
    // the caller adds the view and gives it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching is wanted, so the parent only supplies layout
    // params; addView then attaches, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_feed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedListBinding bind(@NonNull View rootView) {
    // id is set before each lookup and read after the block, so the error names the lookup that
    // failed.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code below it, skipping
    // the return.
    missingId: {
      // Lookups run in this order and the first missing id ends the search; if both likeGroup and
      // videoView were missing, only likeGroup would be reported.
      id = R.id.civDesignContest;
      // Assigning the result of findChildViewById to a typed local casts it, so a view of another
      // class with this id throws ClassCastException here instead of reaching the caller.
      HSDesignContestInfoTagView civDesignContest = ViewBindings.findChildViewById(rootView, id);
      if (civDesignContest == null) {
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

      // A container is looked up like any other child; its own children get no fields here.
      id = R.id.likeGroup;
      LinearLayout likeGroup = ViewBindings.findChildViewById(rootView, id);
      if (likeGroup == null) {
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

      id = R.id.videoView;
      HSVideoListView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all 21 lookups found a view; the root must be a LinearLayout or this
      // cast throws ClassCastException.
      return new ItemFeedListBinding((LinearLayout) rootView, civDesignContest, followView, ivDesignAuthorAvatar, ivDesignAuthorHeroStyler, ivDesignAuthorVip, ivDesignComment, ivDesignFeatured, ivDesignFrom, ivDesignImage, ivDesignLike, ivDesignMoreAction, ivDesignShare, likeGroup, tvAwardIcon, tvDesignAuthorName, tvDesignCommentCount, tvDesignLikeCount, tvDesignTime, tvDesignTitle, userGroup, videoView);
    }
    // getResourceName turns the failing id into its resource name for the message; for example, a
    // missing tvDesignTitle gives a message ending in id/tvDesignTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
