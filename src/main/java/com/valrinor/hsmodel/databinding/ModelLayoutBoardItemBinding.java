/*
 * Binds the model_layout_board_item layout, exposing a TUrlImageView image, an ImageView imageAdd
 * and a TextView tvName under a ConstraintLayout root. Callers get an instance from one of the
 * inflate overloads or from bind on an existing root. Every path ends in bind, which either
 * returns a fully populated binding or throws.
 */
package com.valrinor.hsmodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsmodel.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ModelLayoutBoardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TUrlImageView image;

  /**
   * Declared as ImageView rather than AppCompatImageView, so the lookup accepts any ImageView
   * subclass with this id.
   */
  @NonNull
  public final ImageView imageAdd;

  @NonNull
  public final TextView tvName;

  private ModelLayoutBoardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TUrlImageView image, @NonNull ImageView imageAdd, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.image = image;
    this.imageAdd = imageAdd;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelLayoutBoardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelLayoutBoardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent's layout parameters are applied to root even though root is not attached here;
    // attaching waits for the check below.
    View root = inflater.inflate(R.layout.model_layout_board_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelLayoutBoardItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id; a missing view breaks out to report it.
    int id;
    missingId: {
      id = R.id.image;
      TUrlImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageAdd;
      ImageView imageAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only when image, imageAdd and tvName all resolved. The cast to ConstraintLayout
      // throws ClassCastException for any other root type.
      return new ModelLayoutBoardItemBinding((ConstraintLayout) rootView, image, imageAdd, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
