/*
 * Wraps the views of the item_hs_waterfall_design layout in one object, so callers reach nine
 * child views through typed fields instead of repeated lookups. Both inflate overloads create the
 * view tree and hand it to bind. bind finds each child by id and builds the object only when all
 * of them are present. It fails on the first one missing, so every public field is set once it
 * returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesigncore.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemHsWaterfallDesignBinding implements ViewBinding {
  /**
   * Root of the tree given to bind; callers reach it only through getRoot, which returns the same
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDesignComment;

  @NonNull
  public final AppCompatImageView ivDesignFeatured;

  @NonNull
  public final TUrlImageView ivDesignImage;

  @NonNull
  public final AppCompatImageView ivDesignLike;

  @NonNull
  public final LinearLayout llDesignOperations;

  @NonNull
  public final FrameLayout scDesignImage;

  @NonNull
  public final AppCompatTextView tvDesignCommentCount;

  @NonNull
  public final AppCompatTextView tvDesignLikeCount;

  @NonNull
  public final AppCompatTextView tvDesignWinnerBadge;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup has returned a non-null view.
   */
  private ItemHsWaterfallDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDesignComment, @NonNull AppCompatImageView ivDesignFeatured,
      @NonNull TUrlImageView ivDesignImage, @NonNull AppCompatImageView ivDesignLike,
      @NonNull LinearLayout llDesignOperations, @NonNull FrameLayout scDesignImage,
      @NonNull AppCompatTextView tvDesignCommentCount, @NonNull AppCompatTextView tvDesignLikeCount,
      @NonNull AppCompatTextView tvDesignWinnerBadge) {
    this.rootView = rootView;
    this.ivDesignComment = ivDesignComment;
    this.ivDesignFeatured = ivDesignFeatured;
    this.ivDesignImage = ivDesignImage;
    this.ivDesignLike = ivDesignLike;
    this.llDesignOperations = llDesignOperations;
    this.scDesignImage = scDesignImage;
    this.tvDesignCommentCount = tvDesignCommentCount;
    this.tvDesignLikeCount = tvDesignLikeCount;
    this.tvDesignWinnerBadge = tvDesignWinnerBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not build LayoutParams for the root, so the caller must
   * set them or attach the root later with its own.
   */
  @NonNull
  public static ItemHsWaterfallDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHsWaterfallDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root's LayoutParams for
    // that parent type while leaving the addView call to the check below.
    View root = inflater.inflate(R.layout.item_hs_waterfall_design, parent, false);
    // Asking to attach requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHsWaterfallDesignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before searching, so a break leaves id naming the first missing view
    // in this order; for example, if ivDesignComment is found but ivDesignFeatured is not, the
    // search stops at the second step and the message names the ivDesignFeatured resource.
    missingId: {
      id = R.id.ivDesignComment;
      // The result is cast to the declared type where it is assigned, so a view with the right id
      // but a different class throws ClassCastException here instead of reaching the missing-view
      // branch.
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

      id = R.id.llDesignOperations;
      LinearLayout llDesignOperations = ViewBindings.findChildViewById(rootView, id);
      if (llDesignOperations == null) {
        break missingId;
      }

      id = R.id.scDesignImage;
      FrameLayout scDesignImage = ViewBindings.findChildViewById(rootView, id);
      if (scDesignImage == null) {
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

      id = R.id.tvDesignWinnerBadge;
      AppCompatTextView tvDesignWinnerBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignWinnerBadge == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ItemHsWaterfallDesignBinding((ConstraintLayout) rootView, ivDesignComment,
          ivDesignFeatured, ivDesignImage, ivDesignLike, llDesignOperations, scDesignImage,
          tvDesignCommentCount, tvDesignLikeCount, tvDesignWinnerBadge);
    }
    // getResourceName turns the numeric id into its readable resource name, so the exception
    // message names the view instead of giving a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
