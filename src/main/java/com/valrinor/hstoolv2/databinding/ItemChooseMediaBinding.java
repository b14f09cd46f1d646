/*
 * Binds the views of the item_choose_media layout, whose root is a ConstraintLayout, to typed
 * final fields. The inflate overloads create the layout and pass its root to bind. bind finds the
 * six required children by id in declaration order. The first one that is absent makes it throw,
 * so it never returns a partial binding.
 */
package com.valrinor.hstoolv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hstoolv2.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemChooseMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TUrlImageView image;

  @NonNull
  public final ImageView ivNoSelected;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRenderingsTip;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final RelativeLayout rlVideoType;

  /**
   * Reached only through bind, once all six child views have been found.
   */
  private ItemChooseMediaBinding(@NonNull ConstraintLayout rootView, @NonNull TUrlImageView image,
      @NonNull ImageView ivNoSelected, @NonNull ImageView ivPlay,
      @NonNull ImageView ivRenderingsTip, @NonNull ImageView ivSelected,
      @NonNull RelativeLayout rlVideoType) {
    this.rootView = rootView;
    this.image = image;
    this.ivNoSelected = ivNoSelected;
    this.ivPlay = ivPlay;
    this.ivRenderingsTip = ivRenderingsTip;
    this.ivSelected = ivSelected;
    this.rlVideoType = rlVideoType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the value returned is the layout root; attaching is
    // done manually afterward.
    View root = inflater.inflate(R.layout.item_choose_media, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseMediaBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a failed lookup it identifies the missing child for
    // the error message.
    int id;
    // Any break from this labeled block skips the return and lands on the exception.
    missingId: {
      id = R.id.image;
      TUrlImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivNoSelected;
      ImageView ivNoSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivNoSelected == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivRenderingsTip;
      ImageView ivRenderingsTip = ViewBindings.findChildViewById(rootView, id);
      if (ivRenderingsTip == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.rlVideoType;
      RelativeLayout rlVideoType = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoType == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. It is not checked like the lookups,
      // so another root type throws ClassCastException instead.
      return new ItemChooseMediaBinding((ConstraintLayout) rootView, image, ivNoSelected, ivPlay,
          ivRenderingsTip, ivSelected, rlVideoType);
    }
    // getResourceName gives the id's package:type/entry name, which is used to report which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
