/*
 * Binds the dialog_guide_comment_app layout to typed fields for its two text views, its two image
 * views and its root. bind checks dislike, img1, imgClose and like in that order. It stops at the
 * first one that is absent and throws a NullPointerException with that view's resource name.
 * inflate only builds the tree and delegates to bind. rootHomepageGuide is the root itself cast to
 * TLinearLayout, the same object getRoot returns.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;
import com.taobao.uikit.feature.view.TLinearLayout;

public final class DialogGuideCommentAppBinding implements ViewBinding {
  @NonNull
  private final TLinearLayout rootView;

  @NonNull
  public final AppCompatTextView dislike;

  @NonNull
  public final AppCompatImageView img1;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final AppCompatTextView like;

  @NonNull
  public final TLinearLayout rootHomepageGuide;

  /**
   * Private so that bind is the only way to build an instance, which keeps every field non-null.
   */
  private DialogGuideCommentAppBinding(@NonNull TLinearLayout rootView,
      @NonNull AppCompatTextView dislike, @NonNull AppCompatImageView img1,
      @NonNull AppCompatImageView imgClose, @NonNull AppCompatTextView like,
      @NonNull TLinearLayout rootHomepageGuide) {
    this.rootView = rootView;
    this.dislike = dislike;
    this.img1 = img1;
    this.imgClose = imgClose;
    this.like = like;
    this.rootHomepageGuide = rootHomepageGuide;
  }

  @Override
  @NonNull
  public TLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuideCommentAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuideCommentAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the lines below, so bind receives the layout root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.dialog_guide_comment_app, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuideCommentAppBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dislike;
      AppCompatTextView dislike = ViewBindings.findChildViewById(rootView, id);
      if (dislike == null) {
        break missingId;
      }

      id = R.id.img1;
      AppCompatImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.like;
      AppCompatTextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      // Not looked up by id. The cast throws ClassCastException when the root is of another type,
      // and it runs only after all four lookups have passed.
      TLinearLayout rootHomepageGuide = (TLinearLayout) rootView;

      return new DialogGuideCommentAppBinding((TLinearLayout) rootView, dislike, img1, imgClose,
          like, rootHomepageGuide);
    }
    // id holds the last lookup assigned, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
