/*
 * Binds the item_model_list_model_item layout, whose root must be an HSSquareContainer, to a
 * holder of three typed image views. The inflate overloads inflate the layout unattached, add it
 * to parent only when asked, and pass the root to bind. bind finds icCollect, ivModelItemImage and
 * ivModelItemPayment in that order, and throws with the first missing id's name rather than
 * returning a partial holder.
 */
package com.valrinor.hsmodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.widget.HSSquareContainer;
import com.valrinor.hsmodel.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemModelListModelItemBinding implements ViewBinding {
  /**
   * Typed as HSSquareContainer because bind casts the root to it. getRoot returns this same view,
   * so callers can use its own methods without a cast.
   */
  @NonNull
  private final HSSquareContainer rootView;

  @NonNull
  public final AppCompatImageView icCollect;

  /**
   * The view under this id must be a TUrlImageView. A plain ImageView there would fail the
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final TUrlImageView ivModelItemImage;

  @NonNull
  public final AppCompatImageView ivModelItemPayment;

  private ItemModelListModelItemBinding(@NonNull HSSquareContainer rootView,
      @NonNull AppCompatImageView icCollect, @NonNull TUrlImageView ivModelItemImage,
      @NonNull AppCompatImageView ivModelItemPayment) {
    this.rootView = rootView;
    this.icCollect = icCollect;
    this.ivModelItemImage = ivModelItemImage;
    this.ivModelItemPayment = ivModelItemPayment;
  }

  @Override
  @NonNull
  public HSSquareContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModelListModelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelListModelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the item root and not parent, which bind
    // then casts. Passing a parent still applies its layout params.
    View root = inflater.inflate(R.layout.item_model_list_model_item, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelListModelItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id first, so when icCollect and ivModelItemPayment are both missing
    // the error names icCollect, the first one checked.
    missingId: {
      id = R.id.icCollect;
      AppCompatImageView icCollect = ViewBindings.findChildViewById(rootView, id);
      if (icCollect == null) {
        break missingId;
      }

      id = R.id.ivModelItemImage;
      TUrlImageView ivModelItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivModelItemImage == null) {
        break missingId;
      }

      id = R.id.ivModelItemPayment;
      AppCompatImageView ivModelItemPayment = ViewBindings.findChildViewById(rootView, id);
      if (ivModelItemPayment == null) {
        break missingId;
      }

      // Reached only when all three children exist. A root of any other class than
      // HSSquareContainer fails at this cast after the lookups.
      return new ItemModelListModelItemBinding((HSSquareContainer) rootView, icCollect,
          ivModelItemImage, ivModelItemPayment);
    }
    // getResourceName gives the full id name for the message. It would itself throw if the id were
    // not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
