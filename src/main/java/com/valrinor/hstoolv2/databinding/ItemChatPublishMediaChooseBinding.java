/*
 * Binds the views of the item_chat_publish_media_choose layout to typed fields so callers can
 * reach them without repeated id lookups. Callers get an instance from one of the inflate
 * overloads, which inflate the layout and pass its root to bind, or by calling bind directly on a
 * root that is already inflated. bind looks up each required child by id in a fixed order. It
 * either returns a fully populated binding or throws an error naming the first id it could not
 * find. The root is exposed both through getRoot and through the rlRoot field, and both hold the
 * same HSSquareContainer.
 */
package com.valrinor.hstoolv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ItemChatPublishMediaChooseBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is the same object that bind stores in
   * rlRoot.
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
  public final LinearLayout llUpload;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Not found by a child lookup: bind fills it by casting the root view itself, so it is identical
   * to rootView.
   */
  @NonNull
  public final HSSquareContainer rlRoot;

  @NonNull
  public final TextView tvCover;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final RelativeLayout upload;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument reaches it as
   * null.
   */
  private ItemChatPublishMediaChooseBinding(@NonNull HSSquareContainer rootView,
      @NonNull FrameLayout delete, @NonNull AppCompatImageView icBlackUpload,
      @NonNull TUrlImageView imgPic, @NonNull ImageView ivPlay, @NonNull LinearLayout llUpload,
      @NonNull ProgressBar progressBar, @NonNull HSSquareContainer rlRoot,
      @NonNull TextView tvCover, @NonNull TextView tvStatus, @NonNull TextView tvUpload,
      @NonNull RelativeLayout upload) {
    this.rootView = rootView;
    this.delete = delete;
    this.icBlackUpload = icBlackUpload;
    this.imgPic = imgPic;
    this.ivPlay = ivPlay;
    this.llUpload = llUpload;
    this.progressBar = progressBar;
    this.rlRoot = rlRoot;
    this.tvCover = tvCover;
    this.tvStatus = tvStatus;
    this.tvUpload = tvUpload;
    this.upload = upload;
  }

  @Override
  @NonNull
  public HSSquareContainer getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to anything.
   */
  @NonNull
  public static ItemChatPublishMediaChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatPublishMediaChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params from it, but with attach fixed to
    // false. Attaching happens just below, so bind receives the layout's own root and not the
    // parent, which an attaching inflate would return.
    View root = inflater.inflate(R.layout.item_chat_publish_media_choose, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatPublishMediaChooseBinding bind(@NonNull View rootView) {
    // Set before each search, so that when a lookup fails and control leaves the block, it still
    // holds the id of the missing view.
    int id;
    // A labeled block used as a single failure exit: any break skips the return and falls through
    // to the exception below.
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

      id = R.id.llUpload;
      LinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Requires the root to be an HSSquareContainer; any other root type makes this cast throw
      // ClassCastException instead of the missing-view error. id is not updated here because no
      // lookup takes place.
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

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.upload;
      RelativeLayout upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      return new ItemChatPublishMediaChooseBinding((HSSquareContainer) rootView, delete,
          icBlackUpload, imgPic, ivPlay, llUpload, progressBar, rlRoot, tvCover, tvStatus, tvUpload,
          upload);
    }
    // Converts the numeric id into its package:type/entry resource name, so the message names the
    // view readably instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
