/*
 * Holds references to the image and delete icon of layout_pic_form_item_content, whose root is a
 * ConstraintLayout. Callers either inflate the layout, optionally attaching it to a parent, or
 * bind an existing root. Either way, bind checks that both children exist before returning the
 * holder.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class LayoutPicFormItemContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPicFormItemDelete;

  @NonNull
  public final TUrlImageView ivPicFormItemImage;

  private LayoutPicFormItemContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPicFormItemDelete,
      @NonNull TUrlImageView ivPicFormItemImage) {
    this.rootView = rootView;
    this.ivPicFormItemDelete = ivPicFormItemDelete;
    this.ivPicFormItemImage = ivPicFormItemImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPicFormItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is standalone and the
    // caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPicFormItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here, and adding the view happens separately below.
    View root = inflater.inflate(R.layout.layout_pic_form_item_content, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPicFormItemContentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The delete icon is looked up before the image, so if both are missing the message names
      // ivPicFormItemDelete.
      id = R.id.ivPicFormItemDelete;
      AppCompatImageView ivPicFormItemDelete = rootView.findViewById(id);
      if (ivPicFormItemDelete == null) {
        break missingId;
      }

      id = R.id.ivPicFormItemImage;
      TUrlImageView ivPicFormItemImage = rootView.findViewById(id);
      if (ivPicFormItemImage == null) {
        break missingId;
      }

      // Both children were found by this point, and the root must be a ConstraintLayout for the
      // cast to succeed.
      return new LayoutPicFormItemContentBinding((ConstraintLayout) rootView, ivPicFormItemDelete,
          ivPicFormItemImage);
    }
    // If the id has no resource entry, getResourceName throws its own exception in place of this
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
