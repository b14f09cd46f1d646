/*
 * Binds the layout_my_model_board_item layout, which holds three TUrlImageViews (image0 to
 * image2), an ImageView imagePrivate and two TextViews, tvCount and tvName, under a
 * ConstraintLayout root. inflate builds the view tree and passes its root to bind. bind looks up
 * the six ids in order and builds the binding only when every one resolves; otherwise it throws a
 * NullPointerException naming the first absent id.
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

public final class LayoutMyModelBoardItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * image0, image1 and image2 are separate fields rather than an array, so code that loops over
   * them must list each one.
   */
  @NonNull
  public final TUrlImageView image0;

  @NonNull
  public final TUrlImageView image1;

  @NonNull
  public final TUrlImageView image2;

  @NonNull
  public final ImageView imagePrivate;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  private LayoutMyModelBoardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TUrlImageView image0, @NonNull TUrlImageView image1, @NonNull TUrlImageView image2,
      @NonNull ImageView imagePrivate, @NonNull TextView tvCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.image0 = image0;
    this.image1 = image1;
    this.image2 = image2;
    this.imagePrivate = imagePrivate;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyModelBoardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the returned root is detached and carries no layout parameters
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyModelBoardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_my_model_board_item, parent, false);
    // Attaching after inflate instead of inside it keeps the root as inflate's return value,
    // whatever attachToParent is.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyModelBoardItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id; a missing view breaks out to report it.
    int id;
    missingId: {
      // The six lookups run in this fixed order. If image0, image1 and image2 are present but
      // imagePrivate is missing, id still holds R.id.imagePrivate at the break and that name goes
      // into the message.
      id = R.id.image0;
      TUrlImageView image0 = ViewBindings.findChildViewById(rootView, id);
      if (image0 == null) {
        break missingId;
      }

      id = R.id.image1;
      TUrlImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      TUrlImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.imagePrivate;
      ImageView imagePrivate = ViewBindings.findChildViewById(rootView, id);
      if (imagePrivate == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new LayoutMyModelBoardItemBinding((ConstraintLayout) rootView, image0, image1, image2,
          imagePrivate, tvCount, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
