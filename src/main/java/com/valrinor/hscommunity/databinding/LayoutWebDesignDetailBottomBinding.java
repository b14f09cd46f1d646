/*
 * Keeps typed references to the five child views of the layout_web_design_detail_bottom layout,
 * one image view and four text views under a LinearLayout root. Both inflate methods end in bind,
 * which looks up each child by id and stops with an error at the first one it cannot find. The
 * views are public final fields, set once in the constructor.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hscommunity.R;

public final class LayoutWebDesignDetailBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgBigLike;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvUpdateTime;

  @NonNull
  public final TextView tvViewCount;

  /**
   * Private, so the only way to get an instance is through bind, after every view has been found
   * non-null.
   */
  private LayoutWebDesignDetailBottomBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgBigLike, @NonNull TextView tvCommentCount,
      @NonNull TextView tvLikeCount, @NonNull TextView tvUpdateTime,
      @NonNull TextView tvViewCount) {
    this.rootView = rootView;
    this.imgBigLike = imgBigLike;
    this.tvCommentCount = tvCommentCount;
    this.tvLikeCount = tvLikeCount;
    this.tvUpdateTime = tvUpdateTime;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebDesignDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attachment means the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebDesignDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root by hand below, so a given parent still
    // supplies layout parameters. When attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_web_design_detail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebDesignDetailBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.imgBigLike;
      AppCompatImageView imgBigLike = ViewBindings.findChildViewById(rootView, id);
      if (imgBigLike == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvUpdateTime;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.tvViewCount;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutWebDesignDetailBottomBinding((LinearLayout) rootView, imgBigLike,
          tvCommentCount, tvLikeCount, tvUpdateTime, tvViewCount);
    }
    // id still holds the id whose lookup failed. For example, if imgBigLike is found but
    // tvCommentCount is not, id is R.id.tvCommentCount and the message ends in
    // "id/tvCommentCount".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
