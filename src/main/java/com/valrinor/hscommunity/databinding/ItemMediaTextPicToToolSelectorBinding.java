/*
 * Binds the item_media_text_pic_to_tool_selector layout, rooted in a ConstraintLayout, to its
 * image and ivSelect children. inflate creates the tree without attaching through the inflater and
 * passes the root to bind. bind resolves the two children by ID in that order and builds the
 * holder once both are found.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hscommunity.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemMediaTextPicToToolSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TUrlImageView image;

  @NonNull
  public final ImageView ivSelect;

  private ItemMediaTextPicToToolSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TUrlImageView image, @NonNull ImageView ivSelect) {
    this.rootView = rootView;
    this.image = image;
    this.ivSelect = ivSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaTextPicToToolSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaTextPicToToolSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent only supplies layout params here. The root is attached afterwards by addView, so
    // bind always receives the item root and not the parent.
    View root = inflater.inflate(R.layout.item_media_text_pic_to_tool_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaTextPicToToolSelectorBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.image;
      TUrlImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      return new ItemMediaTextPicToToolSelectorBinding((ConstraintLayout) rootView, image,
          ivSelect);
    }
    // Reached only after a break, so id still holds the lookup that failed. If image is absent,
    // the message names image even when ivSelect is absent too, and the resource name ends with
    // id/image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
