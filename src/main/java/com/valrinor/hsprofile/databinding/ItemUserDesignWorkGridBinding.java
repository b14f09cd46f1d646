/*
 * Binds the views of the item_user_design_work_grid layout, whose root is a LinearLayout, to typed
 * public fields so callers never look them up by ID again. The two inflate overloads build the
 * view tree and hand its root to bind. Callers that already hold an inflated root can call bind
 * directly. bind looks up 23 child views in a fixed order and calls the private constructor only
 * when every lookup succeeds. If any lookup fails, it throws instead of returning a partly filled
 * object.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.widget.HSSquareContainer;
import com.valrinor.hsprofile.R;
import com.valrinor.hsprofile.widget.ProfileDesignWorkStatusView;
import com.valrinor.video.HSVideoListView;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

/**
 * Every field is final and set once by the private constructor, so instances come only from bind
 * and never change which views they point to.
 */
public final class ItemUserDesignWorkGridBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type is LinearLayout because bind casts the root
   * it receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clRootDesign;

  @NonNull
  public final ProfileDesignWorkStatusView dsvDesignStatusMask;

  @NonNull
  public final AppCompatImageView dsvDraftMask;

  @NonNull
  public final AppCompatImageView ivDesignComment;

  @NonNull
  public final AppCompatImageView ivDesignFeatured;

  @NonNull
  public final TUrlImageView ivDesignImage;

  @NonNull
  public final AppCompatImageView ivDesignLike;

  @NonNull
  public final AppCompatImageView ivDesignMoreAction;

  @NonNull
  public final AppCompatImageView ivDraft;

  @NonNull
  public final TUrlImageView ivDraftImage;

  @NonNull
  public final LinearLayout llDesignOperations;

  @NonNull
  public final View redDot;

  @NonNull
  public final ConstraintLayout rlRootDraft;

  @NonNull
  public final HSSquareContainer scDesignImage;

  @NonNull
  public final HSSquareContainer scDraftImage;

  @NonNull
  public final TextView tvCoverTag;

  @NonNull
  public final AppCompatTextView tvDesignCommentCount;

  @NonNull
  public final AppCompatTextView tvDesignEdit;

  @NonNull
  public final AppCompatTextView tvDesignLikeCount;

  @NonNull
  public final AppCompatTextView tvDesignWinnerBadge;

  @NonNull
  public final TextView tvDraftName;

  @NonNull
  public final TextView tvDraftTitle;

  @NonNull
  public final HSVideoListView videoView;

  /**
   * Does no null checks of its own; it relies on bind having already rejected any missing view.
   */
  private ItemUserDesignWorkGridBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clRootDesign, @NonNull ProfileDesignWorkStatusView dsvDesignStatusMask,
      @NonNull AppCompatImageView dsvDraftMask, @NonNull AppCompatImageView ivDesignComment,
      @NonNull AppCompatImageView ivDesignFeatured, @NonNull TUrlImageView ivDesignImage,
      @NonNull AppCompatImageView ivDesignLike, @NonNull AppCompatImageView ivDesignMoreAction,
      @NonNull AppCompatImageView ivDraft, @NonNull TUrlImageView ivDraftImage,
      @NonNull LinearLayout llDesignOperations, @NonNull View redDot,
      @NonNull ConstraintLayout rlRootDraft, @NonNull HSSquareContainer scDesignImage,
      @NonNull HSSquareContainer scDraftImage, @NonNull TextView tvCoverTag,
      @NonNull AppCompatTextView tvDesignCommentCount, @NonNull AppCompatTextView tvDesignEdit,
      @NonNull AppCompatTextView tvDesignLikeCount, @NonNull AppCompatTextView tvDesignWinnerBadge,
      @NonNull TextView tvDraftName, @NonNull TextView tvDraftTitle,
      @NonNull HSVideoListView videoView) {
    this.rootView = rootView;
    this.clRootDesign = clRootDesign;
    this.dsvDesignStatusMask = dsvDesignStatusMask;
    this.dsvDraftMask = dsvDraftMask;
    this.ivDesignComment = ivDesignComment;
    this.ivDesignFeatured = ivDesignFeatured;
    this.ivDesignImage = ivDesignImage;
    this.ivDesignLike = ivDesignLike;
    this.ivDesignMoreAction = ivDesignMoreAction;
    this.ivDraft = ivDraft;
    this.ivDraftImage = ivDraftImage;
    this.llDesignOperations = llDesignOperations;
    this.redDot = redDot;
    this.rlRootDraft = rlRootDraft;
    this.scDesignImage = scDesignImage;
    this.scDraftImage = scDraftImage;
    this.tvCoverTag = tvCoverTag;
    this.tvDesignCommentCount = tvDesignCommentCount;
    this.tvDesignEdit = tvDesignEdit;
    this.tvDesignLikeCount = tvDesignLikeCount;
    this.tvDesignWinnerBadge = tvDesignWinnerBadge;
    this.tvDraftName = tvDraftName;
    this.tvDraftTitle = tvDraftTitle;
    this.videoView = videoView;
  }

  /**
   * Returns the layout's own root as passed to bind, not one of the child views held in the public
   * fields.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the new tree gets no parent layout params and is not
   * attached anywhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ItemUserDesignWorkGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent, since parent.addView is then called on it.
   */
  @NonNull
  public static ItemUserDesignWorkGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach always false and adds the view by hand afterwards, because inflating
    // with attach true would return the parent rather than the layout root, and bind needs the
    // root; the parent is still passed so the root gets matching layout params.
    View root = inflater.inflate(R.layout.item_user_design_work_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the root was attached, binding works on the same root view.
    return bind(root);
  }

  /**
   * rootView must be the LinearLayout root of this layout; the cast at construction throws
   * ClassCastException for any other root class, and a missing child throws NullPointerException.
   */
  @NonNull
  public static ItemUserDesignWorkGridBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that after an early break it still names the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set, skipping
    // construction; for example, if clRootDesign is found but dsvDesignStatusMask is not, control
    // jumps to the throw with id equal to R.id.dsvDesignStatusMask.
    missingId: {
      id = R.id.clRootDesign;
      // findChildViewById searches rootView's hierarchy and returns the match as the declared
      // type, so a view of a different class under this ID fails with ClassCastException here
      // rather than with the missing-view error.
      ConstraintLayout clRootDesign = ViewBindings.findChildViewById(rootView, id);
      if (clRootDesign == null) {
        break missingId;
      }

      id = R.id.dsvDesignStatusMask;
      ProfileDesignWorkStatusView dsvDesignStatusMask = ViewBindings.findChildViewById(rootView, id);
      if (dsvDesignStatusMask == null) {
        break missingId;
      }

      id = R.id.dsvDraftMask;
      AppCompatImageView dsvDraftMask = ViewBindings.findChildViewById(rootView, id);
      if (dsvDraftMask == null) {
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

      id = R.id.ivDraft;
      AppCompatImageView ivDraft = ViewBindings.findChildViewById(rootView, id);
      if (ivDraft == null) {
        break missingId;
      }

      id = R.id.ivDraftImage;
      TUrlImageView ivDraftImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDraftImage == null) {
        break missingId;
      }

      id = R.id.llDesignOperations;
      LinearLayout llDesignOperations = ViewBindings.findChildViewById(rootView, id);
      if (llDesignOperations == null) {
        break missingId;
      }

      // Declared as a plain View, so any view class under this ID is accepted without a cast
      // failure.
      id = R.id.redDot;
      View redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.rlRootDraft;
      ConstraintLayout rlRootDraft = ViewBindings.findChildViewById(rootView, id);
      if (rlRootDraft == null) {
        break missingId;
      }

      id = R.id.scDesignImage;
      HSSquareContainer scDesignImage = ViewBindings.findChildViewById(rootView, id);
      if (scDesignImage == null) {
        break missingId;
      }

      id = R.id.scDraftImage;
      HSSquareContainer scDraftImage = ViewBindings.findChildViewById(rootView, id);
      if (scDraftImage == null) {
        break missingId;
      }

      // tvCoverTag, tvDraftName and tvDraftTitle are typed as TextView, while the design count,
      // edit and badge views require AppCompatTextView, so only the latter reject a plain
      // TextView.
      id = R.id.tvCoverTag;
      TextView tvCoverTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverTag == null) {
        break missingId;
      }

      id = R.id.tvDesignCommentCount;
      AppCompatTextView tvDesignCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignCommentCount == null) {
        break missingId;
      }

      id = R.id.tvDesignEdit;
      AppCompatTextView tvDesignEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignEdit == null) {
        break missingId;
      }

      id = R.id.tvDesignLikeCount;
      AppCompatTextView tvDesignLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignLikeCount == null) {
        break missingId;
      }

      id = R.id.tvDesignWinnerBadge;
      AppCompatTextView tvDesignWinnerBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignWinnerBadge == null) {
        break missingId;
      }

      id = R.id.tvDraftName;
      TextView tvDraftName = ViewBindings.findChildViewById(rootView, id);
      if (tvDraftName == null) {
        break missingId;
      }

      id = R.id.tvDraftTitle;
      TextView tvDraftTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDraftTitle == null) {
        break missingId;
      }

      // Last lookup; when several views are missing, the first one in this order is the one
      // reported.
      id = R.id.videoView;
      HSVideoListView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null, so every argument matches its @NonNull
      // field.
      return new ItemUserDesignWorkGridBinding((LinearLayout) rootView, clRootDesign,
          dsvDesignStatusMask, dsvDraftMask, ivDesignComment, ivDesignFeatured, ivDesignImage,
          ivDesignLike, ivDesignMoreAction, ivDraft, ivDraftImage, llDesignOperations, redDot,
          rlRootDraft, scDesignImage, scDraftImage, tvCoverTag, tvDesignCommentCount, tvDesignEdit,
          tvDesignLikeCount, tvDesignWinnerBadge, tvDraftName, tvDraftTitle, videoView);
    }
    // getResourceName gives the full package:type/entry name, so a missing videoView is reported
    // by its id/videoView entry rather than by its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning null, so callers never receive a binding with some fields
    // unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
