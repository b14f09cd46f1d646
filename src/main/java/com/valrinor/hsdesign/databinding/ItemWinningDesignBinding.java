/*
 * Gives typed access to the twelve required children of the winning design item layout under its
 * ConstraintLayout root. The inflate overloads only build the view tree and pass its root to bind.
 * bind resolves each child by id in declaration order. It either hands all twelve to the private
 * constructor or throws naming the first id it could not find. Fields are final, so a holder
 * always refers to the views it was bound to.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemWinningDesignBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout, so this field is the same object as the view
   * given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDesignShare;

  /**
   * This is declared as TUrlImageView, so the view under this id in the layout must be that class
   * or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final TUrlImageView ivWinningDesignAuthorAvatar;

  @NonNull
  public final AppCompatImageView ivWinningDesignAuthorVip;

  @NonNull
  public final AppCompatImageView ivWinningDesignComment;

  @NonNull
  public final TUrlImageView ivWinningDesignImage;

  @NonNull
  public final AppCompatImageView ivWinningDesignLike;

  @NonNull
  public final LinearLayout llFunc;

  @NonNull
  public final AppCompatTextView tvWinningDesignAuthorName;

  @NonNull
  public final AppCompatTextView tvWinningDesignCommentCount;

  @NonNull
  public final AppCompatTextView tvWinningDesignLikeCount;

  @NonNull
  public final AppCompatTextView tvWinningDesignModifiedTime;

  @NonNull
  public final AppCompatTextView tvWinningDesignRank;

  private ItemWinningDesignBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDesignShare,
      @NonNull TUrlImageView ivWinningDesignAuthorAvatar,
      @NonNull AppCompatImageView ivWinningDesignAuthorVip,
      @NonNull AppCompatImageView ivWinningDesignComment,
      @NonNull TUrlImageView ivWinningDesignImage, @NonNull AppCompatImageView ivWinningDesignLike,
      @NonNull LinearLayout llFunc, @NonNull AppCompatTextView tvWinningDesignAuthorName,
      @NonNull AppCompatTextView tvWinningDesignCommentCount,
      @NonNull AppCompatTextView tvWinningDesignLikeCount,
      @NonNull AppCompatTextView tvWinningDesignModifiedTime,
      @NonNull AppCompatTextView tvWinningDesignRank) {
    this.rootView = rootView;
    this.ivDesignShare = ivDesignShare;
    this.ivWinningDesignAuthorAvatar = ivWinningDesignAuthorAvatar;
    this.ivWinningDesignAuthorVip = ivWinningDesignAuthorVip;
    this.ivWinningDesignComment = ivWinningDesignComment;
    this.ivWinningDesignImage = ivWinningDesignImage;
    this.ivWinningDesignLike = ivWinningDesignLike;
    this.llFunc = llFunc;
    this.tvWinningDesignAuthorName = tvWinningDesignAuthorName;
    this.tvWinningDesignCommentCount = tvWinningDesignCommentCount;
    this.tvWinningDesignLikeCount = tvWinningDesignLikeCount;
    this.tvWinningDesignModifiedTime = tvWinningDesignModifiedTime;
    this.tvWinningDesignRank = tvWinningDesignRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent; the root is neither attached nor given
   * layout params from a container.
   */
  @NonNull
  public static ItemWinningDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWinningDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root rather than the parent, which bind
    // needs. The parent, when given, is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.item_winning_design, parent, false);
    // Attaching is done manually, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWinningDesignBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the code after this block, so the return is reached only
    // when all lookups succeed. For example, if llFunc is absent, the first six lookups succeed
    // and id is set to R.id.llFunc. The null check then breaks out, and the exception names
    // llFunc's resource.
    missingId: {
      id = R.id.ivDesignShare;
      // findChildViewById looks only below rootView, never at rootView itself.
      AppCompatImageView ivDesignShare = ViewBindings.findChildViewById(rootView, id);
      if (ivDesignShare == null) {
        break missingId;
      }

      id = R.id.ivWinningDesignAuthorAvatar;
      TUrlImageView ivWinningDesignAuthorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivWinningDesignAuthorAvatar == null) {
        break missingId;
      }

      id = R.id.ivWinningDesignAuthorVip;
      AppCompatImageView ivWinningDesignAuthorVip = ViewBindings.findChildViewById(rootView, id);
      if (ivWinningDesignAuthorVip == null) {
        break missingId;
      }

      id = R.id.ivWinningDesignComment;
      AppCompatImageView ivWinningDesignComment = ViewBindings.findChildViewById(rootView, id);
      if (ivWinningDesignComment == null) {
        break missingId;
      }

      id = R.id.ivWinningDesignImage;
      TUrlImageView ivWinningDesignImage = ViewBindings.findChildViewById(rootView, id);
      if (ivWinningDesignImage == null) {
        break missingId;
      }

      id = R.id.ivWinningDesignLike;
      AppCompatImageView ivWinningDesignLike = ViewBindings.findChildViewById(rootView, id);
      if (ivWinningDesignLike == null) {
        break missingId;
      }

      id = R.id.llFunc;
      LinearLayout llFunc = ViewBindings.findChildViewById(rootView, id);
      if (llFunc == null) {
        break missingId;
      }

      id = R.id.tvWinningDesignAuthorName;
      AppCompatTextView tvWinningDesignAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvWinningDesignAuthorName == null) {
        break missingId;
      }

      id = R.id.tvWinningDesignCommentCount;
      AppCompatTextView tvWinningDesignCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWinningDesignCommentCount == null) {
        break missingId;
      }

      id = R.id.tvWinningDesignLikeCount;
      AppCompatTextView tvWinningDesignLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWinningDesignLikeCount == null) {
        break missingId;
      }

      id = R.id.tvWinningDesignModifiedTime;
      AppCompatTextView tvWinningDesignModifiedTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWinningDesignModifiedTime == null) {
        break missingId;
      }

      id = R.id.tvWinningDesignRank;
      AppCompatTextView tvWinningDesignRank = ViewBindings.findChildViewById(rootView, id);
      if (tvWinningDesignRank == null) {
        break missingId;
      }

      return new ItemWinningDesignBinding((ConstraintLayout) rootView, ivDesignShare,
          ivWinningDesignAuthorAvatar, ivWinningDesignAuthorVip, ivWinningDesignComment,
          ivWinningDesignImage, ivWinningDesignLike, llFunc, tvWinningDesignAuthorName,
          tvWinningDesignCommentCount, tvWinningDesignLikeCount, tvWinningDesignModifiedTime,
          tvWinningDesignRank);
    }
    // id still holds the value set just before the failed lookup, so the resource name points at
    // the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
