/*
 * Wraps the picture chooser item layout in a holder with typed fields. The layout is a CardView
 * holding a picture, an upload icon, and the delete, loading, re-upload and upload frames. inflate
 * produces the tree without attaching it, adds it to the parent when asked, and hands it to bind.
 * bind searches for each child by id in a fixed order and builds the holder only if all six are
 * present. The card root is exposed twice: through getRoot and as the item field.
 */
package com.allemex.businessimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class LayoutPicChooseBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FrameLayout delete;

  @NonNull
  public final AppCompatImageView icUpload;

  @NonNull
  public final TUrlImageView imgPic;

  /**
   * Holds the same object as rootView, because bind assigns the root itself rather than finding it
   * among its children.
   */
  @NonNull
  public final CardView item;

  @NonNull
  public final FrameLayout loading;

  @NonNull
  public final FrameLayout reUpload;

  @NonNull
  public final FrameLayout upload;

  private LayoutPicChooseBinding(@NonNull CardView rootView, @NonNull FrameLayout delete,
      @NonNull AppCompatImageView icUpload, @NonNull TUrlImageView imgPic, @NonNull CardView item,
      @NonNull FrameLayout loading, @NonNull FrameLayout reUpload, @NonNull FrameLayout upload) {
    this.rootView = rootView;
    this.delete = delete;
    this.icUpload = icUpload;
    this.imgPic = imgPic;
    this.item = item;
    this.loading = loading;
    this.reUpload = reUpload;
    this.upload = upload;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPicChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPicChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView below while the parent still shapes layout
    // params; attachToParent set to true with a null parent fails there.
    View root = inflater.inflate(R.layout.layout_pic_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPicChooseBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first required view that is missing.
    int id;
    // The lookup order is delete, icUpload, img_pic, loading, reUpload and then upload. If only
    // upload is missing, the first five succeed and the block exits with id set to R.id.upload.
    missingId: {
      id = R.id.delete;
      FrameLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.icUpload;
      AppCompatImageView icUpload = ViewBindings.findChildViewById(rootView, id);
      if (icUpload == null) {
        break missingId;
      }

      id = R.id.img_pic;
      TUrlImageView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      // A search of the root's children could not return the root itself, so it is cast directly;
      // a root that is not a CardView throws ClassCastException here.
      CardView item = (CardView) rootView;

      id = R.id.loading;
      FrameLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.reUpload;
      FrameLayout reUpload = ViewBindings.findChildViewById(rootView, id);
      if (reUpload == null) {
        break missingId;
      }

      id = R.id.upload;
      FrameLayout upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      return new LayoutPicChooseBinding((CardView) rootView, delete, icUpload, imgPic, item, loading,
          reUpload, upload);
    }
    // Reached only by a break, so id names the first missing view, and the resulting exception
    // keeps bind from ever returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
