/*
 * Keeps typed references to three TUrlImageView children, ivMedal1 to ivMedal3, of the
 * medel_coment_group_item_view layout, whose root is a LinearLayout. The inflate methods inflate
 * the layout and pass the root to bind. bind looks up the three images in order and builds the
 * binding only when all are present, or else throws an error that names the first missing id. The
 * fields are final and set once.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hscommunity.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class MedelComentGroupItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TUrlImageView ivMedal1;

  @NonNull
  public final TUrlImageView ivMedal2;

  @NonNull
  public final TUrlImageView ivMedal3;

  private MedelComentGroupItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull TUrlImageView ivMedal1, @NonNull TUrlImageView ivMedal2,
      @NonNull TUrlImageView ivMedal3) {
    this.rootView = rootView;
    this.ivMedal1 = ivMedal1;
    this.ivMedal2 = ivMedal2;
    this.ivMedal3 = ivMedal3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedelComentGroupItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedelComentGroupItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching. attachToParent set to true then adds the root to parent,
    // which must not be null in that case.
    View root = inflater.inflate(R.layout.medel_coment_group_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedelComentGroupItemViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // The lookups go from ivMedal1 to ivMedal3, and the first null skips the rest.
    missingId: {
      id = R.id.ivMedal1;
      TUrlImageView ivMedal1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal1 == null) {
        break missingId;
      }

      id = R.id.ivMedal2;
      TUrlImageView ivMedal2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal2 == null) {
        break missingId;
      }

      id = R.id.ivMedal3;
      TUrlImageView ivMedal3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal3 == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, or it throws ClassCastException.
      return new MedelComentGroupItemViewBinding((LinearLayout) rootView, ivMedal1, ivMedal2,
          ivMedal3);
    }
    // For example, if ivMedal1 is found but ivMedal2 is not, id is R.id.ivMedal2 and the message
    // ends in "id/ivMedal2". ivMedal3 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
