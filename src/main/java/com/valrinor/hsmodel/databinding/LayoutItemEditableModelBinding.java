/*
 * Binds the layout_item_editable_model layout, exposing three AppCompatImageViews (checkbox,
 * icCollect, ivModelItemPayment) and a TUrlImageView image under a ConstraintLayout root. inflate
 * creates the view tree and optionally attaches it. bind then looks up the four children in
 * declaration order and returns a binding only if all of them exist. The ids icCollect, image and
 * ivModelItemPayment also appear in the model_layout_model_item layout bound in this package.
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

public final class LayoutItemEditableModelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * checkbox is an AppCompatImageView, not a CompoundButton, so it carries no checked state of its
   * own.
   */
  @NonNull
  public final AppCompatImageView checkbox;

  @NonNull
  public final AppCompatImageView icCollect;

  @NonNull
  public final TUrlImageView image;

  @NonNull
  public final AppCompatImageView ivModelItemPayment;

  private LayoutItemEditableModelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView checkbox, @NonNull AppCompatImageView icCollect,
      @NonNull TUrlImageView image, @NonNull AppCompatImageView ivModelItemPayment) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.icCollect = icCollect;
    this.image = image;
    this.ivModelItemPayment = ivModelItemPayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemEditableModelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemEditableModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the inflated layout root itself rather
    // than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.layout_item_editable_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemEditableModelBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id; a missing view breaks out to report it.
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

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

      return new LayoutItemEditableModelBinding((ConstraintLayout) rootView, checkbox, icCollect,
          image, ivModelItemPayment);
    }
    // Reached only by a break, with id holding the failed lookup. For example, id is R.id.image
    // when checkbox and icCollect were found but image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
