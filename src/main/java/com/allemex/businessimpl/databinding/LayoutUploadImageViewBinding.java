/*
 * Holds typed references to the views of the upload image layout. Its root is an HSSquareContainer
 * holding a picture, a delete frame, a progress bar, an error text and a loading view. inflate
 * builds the tree without attaching it, adds it to the parent when asked, and passes it to bind.
 * bind checks each child in order and returns a full holder or throws with the first missing id.
 * rlRoot and getRoot return the same container.
 */
package com.allemex.businessimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.R;
import com.allemex.businessimpl.widget.HSSquareContainer;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class LayoutUploadImageViewBinding implements ViewBinding {
  @NonNull
  private final HSSquareContainer rootView;

  @NonNull
  public final FrameLayout delete;

  @NonNull
  public final TUrlImageView imgPic;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the same object as rootView; bind casts the root into this field instead of searching
   * for it.
   */
  @NonNull
  public final HSSquareContainer rlRoot;

  @NonNull
  public final TextView tvStatusError;

  @NonNull
  public final View vLoading;

  private LayoutUploadImageViewBinding(@NonNull HSSquareContainer rootView,
      @NonNull FrameLayout delete, @NonNull TUrlImageView imgPic, @NonNull ProgressBar progressBar,
      @NonNull HSSquareContainer rlRoot, @NonNull TextView tvStatusError, @NonNull View vLoading) {
    this.rootView = rootView;
    this.delete = delete;
    this.imgPic = imgPic;
    this.progressBar = progressBar;
    this.rlRoot = rlRoot;
    this.tvStatusError = tvStatusError;
    this.vLoading = vLoading;
  }

  @Override
  @NonNull
  public HSSquareContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUploadImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUploadImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the parent only supplies layout params; attachToParent set to
    // true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_upload_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUploadImageViewBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first required view that is missing.
    int id;
    // Lookups run through delete, img_pic, progressBar, tvStatusError and vLoading. If progressBar
    // is absent, id stays R.id.progressBar and the last two are never searched.
    missingId: {
      id = R.id.delete;
      FrameLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.img_pic;
      TUrlImageView imgPic = ViewBindings.findChildViewById(rootView, id);
      if (imgPic == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A search of the root's children cannot return the root itself; this cast throws
      // ClassCastException if the root is not an HSSquareContainer.
      HSSquareContainer rlRoot = (HSSquareContainer) rootView;

      id = R.id.tvStatusError;
      TextView tvStatusError = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusError == null) {
        break missingId;
      }

      id = R.id.vLoading;
      View vLoading = ViewBindings.findChildViewById(rootView, id);
      if (vLoading == null) {
        break missingId;
      }

      return new LayoutUploadImageViewBinding((HSSquareContainer) rootView, delete, imgPic,
          progressBar, rlRoot, tvStatusError, vLoading);
    }
    // id still holds the identifier that failed, and getResourceName turns it into a readable name
    // for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
