/*
 * Binds the views of the layout_item_design_author_info layout to typed fields. inflate builds the
 * view tree from that layout and hands its root to bind, which looks up ten child views by ID and
 * passes them, with the root, to the private constructor. A binding object exists only once every
 * child has been found, which is why each field can be declared non-null. The root must be a
 * ConstraintLayout, and a missing child ends bind with a NullPointerException that names its ID.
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

public final class LayoutItemDesignAuthorInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TUrlImageView imgAvatar;

  @NonNull
  public final AppCompatImageView ivDesignShare;

  @NonNull
  public final AppCompatImageView ivWinningDesignAuthorVip;

  @NonNull
  public final AppCompatImageView ivWinningDesignComment;

  @NonNull
  public final AppCompatImageView ivWinningDesignLike;

  @NonNull
  public final LinearLayout llFunc;

  @NonNull
  public final AppCompatTextView tvDesignAuthorName;

  @NonNull
  public final AppCompatTextView tvWinningDesignCommentCount;

  @NonNull
  public final AppCompatTextView tvWinningDesignLikeCount;

  @NonNull
  public final AppCompatTextView tvWinningDesignModifiedTime;

  /**
   * Private, so the only caller is bind, and bind calls it only after every lookup has returned a
   * non-null view.
   */
  private LayoutItemDesignAuthorInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TUrlImageView imgAvatar, @NonNull AppCompatImageView ivDesignShare,
      @NonNull AppCompatImageView ivWinningDesignAuthorVip,
      @NonNull AppCompatImageView ivWinningDesignComment,
      @NonNull AppCompatImageView ivWinningDesignLike, @NonNull LinearLayout llFunc,
      @NonNull AppCompatTextView tvDesignAuthorName,
      @NonNull AppCompatTextView tvWinningDesignCommentCount,
      @NonNull AppCompatTextView tvWinningDesignLikeCount,
      @NonNull AppCompatTextView tvWinningDesignModifiedTime) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.ivDesignShare = ivDesignShare;
    this.ivWinningDesignAuthorVip = ivWinningDesignAuthorVip;
    this.ivWinningDesignComment = ivWinningDesignComment;
    this.ivWinningDesignLike = ivWinningDesignLike;
    this.llFunc = llFunc;
    this.tvDesignAuthorName = tvDesignAuthorName;
    this.tvWinningDesignCommentCount = tvWinningDesignCommentCount;
    this.tvWinningDesignLikeCount = tvWinningDesignLikeCount;
    this.tvWinningDesignModifiedTime = tvWinningDesignModifiedTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // When the binding was inflated without attaching, this is the view the caller has to add to a
    // hierarchy itself.
    return rootView;
  }

  @NonNull
  public static LayoutItemDesignAuthorInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemDesignAuthorInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent's type, while attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_item_design_author_info, parent, false);
    // A true flag needs a non-null parent; with a null parent the addView call would throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws even though the root is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutItemDesignAuthorInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID so it can be reported below.
    int id;
    // Example: if the first five lookups succeed and llFunc is absent, the break leaves id equal
    // to R.id.llFunc, and the four lookups after it never run.
    missingId: {
      // Lookups follow field order, so when several views are missing, only the first one is
      // reported.
      id = R.id.imgAvatar;
      TUrlImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.ivDesignShare;
      AppCompatImageView ivDesignShare = ViewBindings.findChildViewById(rootView, id);
      if (ivDesignShare == null) {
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

      id = R.id.tvDesignAuthorName;
      AppCompatTextView tvDesignAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignAuthorName == null) {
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

      // A root of any other class throws ClassCastException here, after all ten children have been
      // found.
      return new LayoutItemDesignAuthorInfoBinding((ConstraintLayout) rootView, imgAvatar,
          ivDesignShare, ivWinningDesignAuthorVip, ivWinningDesignComment, ivWinningDesignLike,
          llFunc, tvDesignAuthorName, tvWinningDesignCommentCount, tvWinningDesignLikeCount,
          tvWinningDesignModifiedTime);
    }
    // getResourceName returns a name in package:type/entry form, so the message ends with
    // something like ":id/llFunc" for the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
