/*
 * Binds the item_model_list_model_package layout, a ConstraintLayout root, to a holder of five
 * required child views. Both inflate overloads inflate the layout without attaching it, add it to
 * parent only if requested, and pass the root to bind. bind looks up ivCollectionVip,
 * ivModelPackageItemImage, tvModelPackageItemModelCount, tvModelPackageItemTitle and v_foreground
 * in that order. It builds the holder only when all five are found and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.valrinor.hsmodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsmodel.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

/**
 * All fields are final and set once by the private constructor, which runs only after bind has
 * found every view.
 */
public final class ItemModelListModelPackageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCollectionVip;

  /**
   * Requires a TUrlImageView or subclass under this id. Another image view class fails the
   * assignment in bind.
   */
  @NonNull
  public final TUrlImageView ivModelPackageItemImage;

  @NonNull
  public final AppCompatTextView tvModelPackageItemModelCount;

  @NonNull
  public final AppCompatTextView tvModelPackageItemTitle;

  /**
   * Declared as plain View, so any view class under the v_foreground id is accepted. Note the id
   * uses an underscore while the field is camelCase.
   */
  @NonNull
  public final View vForeground;

  private ItemModelListModelPackageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCollectionVip, @NonNull TUrlImageView ivModelPackageItemImage,
      @NonNull AppCompatTextView tvModelPackageItemModelCount,
      @NonNull AppCompatTextView tvModelPackageItemTitle, @NonNull View vForeground) {
    this.rootView = rootView;
    this.ivCollectionVip = ivCollectionVip;
    this.ivModelPackageItemImage = ivModelPackageItemImage;
    this.tvModelPackageItemModelCount = tvModelPackageItemModelCount;
    this.tvModelPackageItemTitle = tvModelPackageItemTitle;
    this.vForeground = vForeground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemModelListModelPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemModelListModelPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the result is the item's ConstraintLayout root, not parent. A
    // given parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_model_list_model_package, parent, false);
    // Manual attachment after inflation. attachToParent true with a null parent throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemModelListModelPackageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Breaking out leaves id at the failed lookup, so the error code below names exactly that
    // view.
    missingId: {
      id = R.id.ivCollectionVip;
      AppCompatImageView ivCollectionVip = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectionVip == null) {
        break missingId;
      }

      id = R.id.ivModelPackageItemImage;
      TUrlImageView ivModelPackageItemImage = ViewBindings.findChildViewById(rootView, id);
      if (ivModelPackageItemImage == null) {
        break missingId;
      }

      id = R.id.tvModelPackageItemModelCount;
      AppCompatTextView tvModelPackageItemModelCount = ViewBindings.findChildViewById(rootView, id);
      if (tvModelPackageItemModelCount == null) {
        break missingId;
      }

      id = R.id.tvModelPackageItemTitle;
      AppCompatTextView tvModelPackageItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModelPackageItemTitle == null) {
        break missingId;
      }

      // The id name differs from the field name. Renaming the layout id means changing this
      // constant, not the field.
      id = R.id.v_foreground;
      View vForeground = ViewBindings.findChildViewById(rootView, id);
      if (vForeground == null) {
        break missingId;
      }

      // Constructor arguments follow the field order. The two AppCompatTextView arguments are
      // adjacent, so swapping them would compile but mix up count and title.
      return new ItemModelListModelPackageBinding((ConstraintLayout) rootView, ivCollectionVip,
          ivModelPackageItemImage, tvModelPackageItemModelCount, tvModelPackageItemTitle,
          vForeground);
    }
    // Converts id to its resource name for the message. For example, a layout without v_foreground
    // yields a name ending in id/v_foreground.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
