/*
 * Binds item_like_design_work_grid, a grid cell with a LinearLayout root, to twelve typed child
 * views. These are an inner ConstraintLayout, a ProfileDesignWorkStatusView, two TUrlImageView
 * images, two AppCompatImageView icons, an HSSquareContainer, an HSVideoListView and four text
 * views. The inflate overloads create the tree and call bind, which resolves all twelve IDs before
 * it builds the instance. Holders of the binding read the public fields directly, and none of them
 * changes after construction.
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

public final class ItemLikeDesignWorkGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clRootDesign;

  @NonNull
  public final ProfileDesignWorkStatusView dsvDesignStatusMask;

  /**
   * ivAvatar and ivDesignImage are both TUrlImageView, so nothing but their IDs separates them.
   * Exchanging those IDs in the layout would compile and bind silently.
   */
  @NonNull
  public final TUrlImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivDesignFeatured;

  @NonNull
  public final TUrlImageView ivDesignImage;

  @NonNull
  public final AppCompatImageView ivDesignLike;

  @NonNull
  public final HSSquareContainer scDesignImage;

  /**
   * tvCoverTag and tvName are plain TextView, while tvDesignLikeCount and tvDesignWinnerBadge are
   * AppCompatTextView. The layout must declare matching classes, because findChildViewById's
   * result is assigned to these types.
   */
  @NonNull
  public final TextView tvCoverTag;

  @NonNull
  public final AppCompatTextView tvDesignLikeCount;

  @NonNull
  public final AppCompatTextView tvDesignWinnerBadge;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final HSVideoListView videoView;

  private ItemLikeDesignWorkGridBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clRootDesign,
      @NonNull ProfileDesignWorkStatusView dsvDesignStatusMask, @NonNull TUrlImageView ivAvatar,
      @NonNull AppCompatImageView ivDesignFeatured, @NonNull TUrlImageView ivDesignImage,
      @NonNull AppCompatImageView ivDesignLike, @NonNull HSSquareContainer scDesignImage,
      @NonNull TextView tvCoverTag, @NonNull AppCompatTextView tvDesignLikeCount,
      @NonNull AppCompatTextView tvDesignWinnerBadge, @NonNull TextView tvName,
      @NonNull HSVideoListView videoView) {
    this.rootView = rootView;
    this.clRootDesign = clRootDesign;
    this.dsvDesignStatusMask = dsvDesignStatusMask;
    this.ivAvatar = ivAvatar;
    this.ivDesignFeatured = ivDesignFeatured;
    this.ivDesignImage = ivDesignImage;
    this.ivDesignLike = ivDesignLike;
    this.scDesignImage = scDesignImage;
    this.tvCoverTag = tvCoverTag;
    this.tvDesignLikeCount = tvDesignLikeCount;
    this.tvDesignWinnerBadge = tvDesignWinnerBadge;
    this.tvName = tvName;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Null parent, no attach: the cell comes back with no parent layout params applied, ready for
   * the caller to place.
   */
  @NonNull
  public static ItemLikeDesignWorkGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so parent contributes layout params only. Adding the view is a
   * separate addView step that requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ItemLikeDesignWorkGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_like_design_work_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow field declaration order, and the first failure leaves the block. For example,
   * if both ivAvatar and tvName are missing, only R.id.ivAvatar is reported, because the tvName
   * lookup is never reached.
   */
  @NonNull
  public static ItemLikeDesignWorkGridBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.clRootDesign;
      ConstraintLayout clRootDesign = ViewBindings.findChildViewById(rootView, id);
      if (clRootDesign == null) {
        break missingId;
      }

      id = R.id.dsvDesignStatusMask;
      ProfileDesignWorkStatusView dsvDesignStatusMask = ViewBindings.findChildViewById(rootView, id);
      if (dsvDesignStatusMask == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      TUrlImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      id = R.id.scDesignImage;
      HSSquareContainer scDesignImage = ViewBindings.findChildViewById(rootView, id);
      if (scDesignImage == null) {
        break missingId;
      }

      id = R.id.tvCoverTag;
      TextView tvCoverTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverTag == null) {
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

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.videoView;
      HSVideoListView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout comes last, after all twelve views are found. A root
      // of the wrong type raises ClassCastException at this point, not the missing-view error.
      return new ItemLikeDesignWorkGridBinding((LinearLayout) rootView, clRootDesign,
          dsvDesignStatusMask, ivAvatar, ivDesignFeatured, ivDesignImage, ivDesignLike,
          scDesignImage, tvCoverTag, tvDesignLikeCount, tvDesignWinnerBadge, tvName, videoView);
    }
    // id keeps the value set just before the failed lookup. For example, if videoView is absent,
    // the message names R.id.videoView.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind before any constructor call on this path, so no partially filled
    // binding can reach a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
