/*
 * Inflates the activity_fav_media_board_detail layout and holds typed references to its
 * LinearLayout root and eight child views found by id. Both inflate overloads end in bind, which
 * looks up every child, checks it, and only then builds the holder through the private
 * constructor. A layout change that drops or renames one of these ids therefore fails at bind
 * time, with a NullPointerException naming the id, instead of at first use of the view.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;
import com.talvario.commonview.FitImmersiveLayout;

public final class ActivityFavMediaBoardDetailBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the same view that was passed to bind, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FitImmersiveLayout flFollowerToolbar;

  @NonNull
  public final FrameLayout flMediaBoardContainer;

  @NonNull
  public final AppCompatImageView ivFollowerClose;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final AppCompatTextView tvFollowerTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and every field it fills has already
   * passed the null check.
   */
  private ActivityFavMediaBoardDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FitImmersiveLayout flFollowerToolbar, @NonNull FrameLayout flMediaBoardContainer,
      @NonNull AppCompatImageView ivFollowerClose, @NonNull TextView tvCount,
      @NonNull TextView tvDescription, @NonNull TextView tvEdit,
      @NonNull AppCompatTextView tvFollowerTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flFollowerToolbar = flFollowerToolbar;
    this.flMediaBoardContainer = flMediaBoardContainer;
    this.ivFollowerClose = ivFollowerClose;
    this.tvCount = tvCount;
    this.tvDescription = tvDescription;
    this.tvEdit = tvEdit;
    this.tvFollowerTitle = tvFollowerTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavMediaBoardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root's layout_ attributes have nothing to resolve
    // against, and the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavMediaBoardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // always done separately below.
    View root = inflater.inflate(R.layout.activity_fav_media_board_detail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavMediaBoardDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before the lookup, so after a break, id holds the first absent view
    // in this order. For example, if tvCount and tvEdit are both missing, the message names
    // tvCount, because checking stops there.
    missingId: {
      id = R.id.flFollowerToolbar;
      FitImmersiveLayout flFollowerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flFollowerToolbar == null) {
        break missingId;
      }

      id = R.id.flMediaBoardContainer;
      FrameLayout flMediaBoardContainer = ViewBindings.findChildViewById(rootView, id);
      if (flMediaBoardContainer == null) {
        break missingId;
      }

      id = R.id.ivFollowerClose;
      AppCompatImageView ivFollowerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowerClose == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvFollowerTitle;
      AppCompatTextView tvFollowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowerTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ActivityFavMediaBoardDetailBinding((LinearLayout) rootView, flFollowerToolbar,
          flMediaBoardContainer, ivFollowerClose, tvCount, tvDescription, tvEdit, tvFollowerTitle,
          tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
