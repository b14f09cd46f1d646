/*
 * Binds the medel_group_item_view layout, a LinearLayout with three TUrlImageView children, to the
 * fields ivMedal1, ivMedal2 and ivMedal3. inflate builds the tree and bind finds each image by id
 * in that order. A binding is created only when all three are present; otherwise
 * NullPointerException names the first missing id.
 */
package com.valrinor.hsdesigncore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesigncore.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

/**
 * Each binding holds one inflated tree; a new inflate or bind call builds a separate instance with
 * its own views.
 */
public final class MedelGroupItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TUrlImageView ivMedal1;

  @NonNull
  public final TUrlImageView ivMedal2;

  @NonNull
  public final TUrlImageView ivMedal3;

  /**
   * Private; bind reaches it only after all three ids have resolved to views.
   */
  private MedelGroupItemViewBinding(@NonNull LinearLayout rootView,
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
  public static MedelGroupItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedelGroupItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed for attaching so that the optional addView below is the only place the root
    // joins parent.
    View root = inflater.inflate(R.layout.medel_group_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedelGroupItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The three lookups are independent; a missing ivMedal2, for example, stops the search before
    // ivMedal3 is tried, and the message names ivMedal2.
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

      // The LinearLayout cast is the last check, and it throws ClassCastException when the root is
      // some other view type.
      return new MedelGroupItemViewBinding((LinearLayout) rootView, ivMedal1, ivMedal2, ivMedal3);
    }
    // The numeric id from the failed step becomes its resource name here for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
