/*
 * Maps the item_upload_choose_media layout onto typed fields: a TUrlImageView, four ImageViews, a
 * ProgressBar, three RelativeLayouts and two TextViews. Both inflate overloads end in bind. bind
 * casts the root, looks up eleven children in a fixed order, and either builds the binding or
 * throws naming the first missing id. clRoot and getRoot return the same ConstraintLayout, so
 * changes through either affect one view.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemUploadChooseMediaBinding implements ViewBinding {
  /**
   * Holds the same object as clRoot; this copy backs getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final TUrlImageView image;

  @NonNull
  public final ImageView ivNoSelected;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRenderingsTip;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlError;

  @NonNull
  public final RelativeLayout rlRendering;

  @NonNull
  public final RelativeLayout rlVideoType;

  @NonNull
  public final TextView tvInThePost;

  @NonNull
  public final TextView tvReRender;

  /**
   * Private so only bind constructs instances, after every lookup has returned non-null.
   */
  private ItemUploadChooseMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull TUrlImageView image,
      @NonNull ImageView ivNoSelected, @NonNull ImageView ivPlay,
      @NonNull ImageView ivRenderingsTip, @NonNull ImageView ivSelected,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlError,
      @NonNull RelativeLayout rlRendering, @NonNull RelativeLayout rlVideoType,
      @NonNull TextView tvInThePost, @NonNull TextView tvReRender) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.image = image;
    this.ivNoSelected = ivNoSelected;
    this.ivPlay = ivPlay;
    this.ivRenderingsTip = ivRenderingsTip;
    this.ivSelected = ivSelected;
    this.progressBar = progressBar;
    this.rlError = rlError;
    this.rlRendering = rlRendering;
    this.rlVideoType = rlVideoType;
    this.tvInThePost = tvInThePost;
    this.tvReRender = tvReRender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadChooseMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadChooseMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false resolves the root's LayoutParams without attaching, so bind
    // gets the ConstraintLayout rather than the parent.
    View root = inflater.inflate(R.layout.item_upload_choose_media, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadChooseMediaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The root is cast rather than looked up because findChildViewById searches only below
      // rootView and would not match the root's own id. A root that is not a ConstraintLayout
      // fails here with ClassCastException before any id check.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.image;
      TUrlImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivNoSelected;
      ImageView ivNoSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivNoSelected == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivRenderingsTip;
      ImageView ivRenderingsTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRenderingsTip == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Order decides the error. If image through progressBar exist but both rlError and
      // tvReRender are missing, the break fires here with id set to R.id.rlError, and tvReRender
      // is never searched.
      id = R.id.rlError;
      RelativeLayout rlError = ViewBindings.findChildViewById(rootView, id);
      if (rlError == null) {
        break missingId;
      }

      id = R.id.rlRendering;
      RelativeLayout rlRendering = ViewBindings.findChildViewById(rootView, id);
      if (rlRendering == null) {
        break missingId;
      }

      id = R.id.rlVideoType;
      RelativeLayout rlVideoType = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoType == null) {
        break missingId;
      }

      id = R.id.tvInThePost;
      TextView tvInThePost = ViewBindings.findChildViewById(rootView, id);
      if (tvInThePost == null) {
        break missingId;
      }

      id = R.id.tvReRender;
      TextView tvReRender = ViewBindings.findChildViewById(rootView, id);
      if (tvReRender == null) {
        break missingId;
      }

      // rootView appears twice in effect, as the private root and as clRoot, since both come from
      // casting the same view.
      return new ItemUploadChooseMediaBinding((ConstraintLayout) rootView, clRoot, image,
          ivNoSelected, ivPlay, ivRenderingsTip, ivSelected, progressBar, rlError, rlRendering,
          rlVideoType, tvInThePost, tvReRender);
    }
    // Reached only via a break; id is the last id assigned, whose lookup returned null. Its
    // resource name, of the form package:id/entry, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
