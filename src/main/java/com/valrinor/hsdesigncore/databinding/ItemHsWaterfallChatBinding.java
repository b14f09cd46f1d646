/*
 * Binds the children of the item_hs_waterfall_chat layout to typed fields, by the same path as the
 * linear item binding: inflate leads into bind, which looks up fourteen children by ID in a fixed
 * order and throws on the first one missing. The root is also exposed as the public field clRoot.
 * clRoot is taken from the cast root rather than from a lookup, so it and getRoot() return the
 * same object.
 */
package com.valrinor.hsdesigncore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesigncore.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemHsWaterfallChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same reference as rootView, so clRoot and getRoot() can be used interchangeably.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TUrlImageView ivDesignAuthorAvatar;

  @NonNull
  public final AppCompatImageView ivDesignFeatured;

  @NonNull
  public final TUrlImageView ivDesignImage;

  @NonNull
  public final AppCompatImageView ivDesignLike;

  @NonNull
  public final ImageView ivTypeVideo;

  @NonNull
  public final LinearLayout llAuthor;

  @NonNull
  public final LinearLayout llDesignOperations;

  /**
   * Declared as plain View, so the lookup succeeds whatever view class the layout uses for this
   * ID; anything beyond View methods needs a cast.
   */
  @NonNull
  public final View llEditFit;

  @NonNull
  public final RelativeLayout rlDesignImage;

  /**
   * A plain TextView here while tvDesignLikeCount is AppCompatTextView; each field's declared
   * class must match the layout, or the lookup throws ClassCastException.
   */
  @NonNull
  public final TextView tvDesignAuthorName;

  @NonNull
  public final AppCompatTextView tvDesignLikeCount;

  @NonNull
  public final AppCompatTextView tvDesignWinnerBadge;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvTitle;

  /**
   * rootView and clRoot arrive as separate parameters, but bind passes the same reference for
   * both.
   */
  private ItemHsWaterfallChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TUrlImageView ivDesignAuthorAvatar,
      @NonNull AppCompatImageView ivDesignFeatured, @NonNull TUrlImageView ivDesignImage,
      @NonNull AppCompatImageView ivDesignLike, @NonNull ImageView ivTypeVideo,
      @NonNull LinearLayout llAuthor, @NonNull LinearLayout llDesignOperations,
      @NonNull View llEditFit, @NonNull RelativeLayout rlDesignImage,
      @NonNull TextView tvDesignAuthorName, @NonNull AppCompatTextView tvDesignLikeCount,
      @NonNull AppCompatTextView tvDesignWinnerBadge, @NonNull TextView tvEdit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivDesignAuthorAvatar = ivDesignAuthorAvatar;
    this.ivDesignFeatured = ivDesignFeatured;
    this.ivDesignImage = ivDesignImage;
    this.ivDesignLike = ivDesignLike;
    this.ivTypeVideo = ivTypeVideo;
    this.llAuthor = llAuthor;
    this.llDesignOperations = llDesignOperations;
    this.llEditFit = llEditFit;
    this.rlDesignImage = rlDesignImage;
    this.tvDesignAuthorName = tvDesignAuthorName;
    this.tvDesignLikeCount = tvDesignLikeCount;
    this.tvDesignWinnerBadge = tvDesignWinnerBadge;
    this.tvEdit = tvEdit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHsWaterfallChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHsWaterfallChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens after inflation, so root is
    // still the layout's own root when passed to bind.
    View root = inflater.inflate(R.layout.item_hs_waterfall_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; the cast runs first, so a wrong root type throws
   * ClassCastException before any child lookup.
   */
  @NonNull
  public static ItemHsWaterfallChatBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root is not searched for by ID, so this step cannot trigger the missing-view error.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.ivDesignAuthorAvatar;
      TUrlImageView ivDesignAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDesignAuthorAvatar == null) {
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

      id = R.id.ivTypeVideo;
      ImageView ivTypeVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivTypeVideo == null) {
        break missingId;
      }

      id = R.id.llAuthor;
      LinearLayout llAuthor = ViewBindings.findChildViewById(rootView, id);
      if (llAuthor == null) {
        break missingId;
      }

      id = R.id.llDesignOperations;
      LinearLayout llDesignOperations = ViewBindings.findChildViewById(rootView, id);
      if (llDesignOperations == null) {
        break missingId;
      }

      id = R.id.llEditFit;
      View llEditFit = ViewBindings.findChildViewById(rootView, id);
      if (llEditFit == null) {
        break missingId;
      }

      id = R.id.rlDesignImage;
      RelativeLayout rlDesignImage = ViewBindings.findChildViewById(rootView, id);
      if (rlDesignImage == null) {
        break missingId;
      }

      id = R.id.tvDesignAuthorName;
      TextView tvDesignAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignAuthorName == null) {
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

      // Order decides the reported name: if tvEdit and tvTitle are both absent, the error names
      // tvEdit.
      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Repeats the cast already done for clRoot, so it cannot fail at this point.
      return new ItemHsWaterfallChatBinding((ConstraintLayout) rootView, clRoot,
          ivDesignAuthorAvatar, ivDesignFeatured, ivDesignImage, ivDesignLike, ivTypeVideo,
          llAuthor, llDesignOperations, llEditFit, rlDesignImage, tvDesignAuthorName,
          tvDesignLikeCount, tvDesignWinnerBadge, tvEdit, tvTitle);
    }
    // Reached only by a break, with id holding the lookup that failed; getResourceName gives its
    // full name, for example one ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
