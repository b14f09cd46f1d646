/*
 * Binds the views of the item_my_home_media_choose layout to typed fields for callers. inflate
 * creates the layout and passes its root to bind, which can also be called directly on an already
 * inflated root. bind searches for each required child by id in a fixed order and builds the
 * binding only when all of them are present; otherwise it throws, naming the first missing id. The
 * root HSSquareContainer is exposed both through getRoot and as rlRoot.
 */
package com.valrinor.hstoolv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.widget.HSSquareContainer;
import com.valrinor.hstoolv2.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemMyHomeMediaChooseBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; rlRoot refers to this same object.
   */
  @NonNull
  private final HSSquareContainer rootView;

  @NonNull
  public final FrameLayout delete;

  @NonNull
  public final AppCompatImageView icBlackUpload;

  @NonNull
  public final TUrlImageView imgPic;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Filled by casting the root itself rather than by a lookup, so it cannot be missing and always
   * equals rootView.
   */
  @NonNull
  public final HSSquareContainer rlRoot;

  @NonNull
  public final TextView tvCover;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final RelativeLayout upload;

  /**
   * Private so that instances come only from bind, where every argument has already been checked
   * for null.
   */
  private ItemMyHomeMediaChooseBinding(@NonNull HSSquareContainer rootView,
      @NonNull FrameLayout delete, @NonNull AppCompatImageView icBlackUpload,
      @NonNull TUrlImageView imgPic, @NonNull ImageView ivPlay, @NonNull ProgressBar progressBar,
      @NonNull HSSquareContainer rlRoot, @NonNull TextView tvCover, @NonNull TextView tvStatus,
      @NonNull RelativeLayout upload) {
    this.rootView = rootView;
    this.delete = delete;
    this.icBlackUpload = icBlackUpload;
    this.imgPic = imgPic;
    this.ivPlay = ivPlay;
    this.progressBar = progressBar;
    this.rlRoot = rlRoot;
    this.tvCover = tvCover;
    this.tvStatus = tvStatus;
    this.upload = upload;
  }

  @Override
  @NonNull
  public HSSquareContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyHomeMediaChooseBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience overload with no parent and no attachment; the caller adds the root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyHomeMediaChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is passed as false even when a parent is given, so the returned view is the layout
    // root that bind expects; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.item_my_home_media_choose, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyHomeMediaChooseBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so its value after a break is the id of the view that was
    // not found.
    int id;
    // A labeled block: a break skips construction and falls through to the throw.
    missingId: {
      id = R.id.delete;
      FrameLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.ic_black_upload;
      AppCompatImageView icBlackUpload = ViewBindings.findChildViewById(rootView, id);
      if (icBlackUpload == null) {
        break missingId;
      }

      id = R.id.img_pic;
      TUrlImageView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Assumes the root is an HSSquareContainer; otherwise this cast throws ClassCastException.
      // No lookup happens here, so id keeps the previous value.
      HSSquareContainer rlRoot = (HSSquareContainer) rootView;

      id = R.id.tvCover;
      TextView tvCover = ViewBindings.findChildViewById(rootView, id);
      if (tvCover == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.upload;
      RelativeLayout upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      return new ItemMyHomeMediaChooseBinding((HSSquareContainer) rootView, delete, icBlackUpload,
          imgPic, ivPlay, progressBar, rlRoot, tvCover, tvStatus, upload);
    }
    // Resolves the id to its package:type/entry name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
