/*
 * Binds the model_layout_model_item layout, exposing an AppCompatImageView icCollect, a
 * TUrlImageView image and an AppCompatImageView ivModelItemPayment under a ConstraintLayout root.
 * These are the same ids as the editable model item layout, minus checkbox. inflate sends the
 * inflated root into bind, which finds the three children in order and throws, naming the first
 * missing id, if any is absent.
 */
package com.valrinor.hsmodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsmodel.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ModelLayoutModelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icCollect;

  @NonNull
  public final TUrlImageView image;

  @NonNull
  public final AppCompatImageView ivModelItemPayment;

  private ModelLayoutModelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icCollect, @NonNull TUrlImageView image,
      @NonNull AppCompatImageView ivModelItemPayment) {
    this.rootView = rootView;
    this.icCollect = icCollect;
    this.image = image;
    this.ivModelItemPayment = ivModelItemPayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root given to bind; the child fields all refer to views inside it.
    return rootView;
  }

  @NonNull
  public static ModelLayoutModelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelLayoutModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_layout_model_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelLayoutModelItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id; a missing view breaks out to report it.
    int id;
    missingId: {
      // The lookup order icCollect, image, ivModelItemPayment decides which id is reported when
      // several are missing. With none present, the message names icCollect.
      id = R.id.icCollect;
      AppCompatImageView icCollect = ViewBindings.findChildViewById(rootView, id);
      if (icCollect == null) {
        break missingId;
      }

      id = R.id.image;
      TUrlImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivModelItemPayment;
      AppCompatImageView ivModelItemPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivModelItemPayment == null) {
        break missingId;
      }

      return new ModelLayoutModelItemBinding((ConstraintLayout) rootView, icCollect, image,
          ivModelItemPayment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name, so a missing image gives a
    // name ending in id/image.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
