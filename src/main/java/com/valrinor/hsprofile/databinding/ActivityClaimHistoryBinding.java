/*
 * View binding for activity_claim_history, with the same four required IDs, checked in the same
 * order, as ActivityClaimGiftsBinding. inflate creates the tree, and bind looks up each view under
 * the LinearLayout root and returns a binding only if all are found. The first missing one raises
 * a NullPointerException with its resource name.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;

public final class ActivityClaimHistoryBinding implements ViewBinding {
  /**
   * Backs getRoot; the cast in bind requires the layout root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout flToolbar;

  @NonNull
  public final AppCompatImageView ivFollowingClose;

  @NonNull
  public final AppCompatTextView tvTitleSmall;

  private ActivityClaimHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull ConstraintLayout flToolbar,
      @NonNull AppCompatImageView ivFollowingClose, @NonNull AppCompatTextView tvTitleSmall) {
    this.rootView = rootView;
    this.container = container;
    this.flToolbar = flToolbar;
    this.ivFollowingClose = ivFollowingClose;
    this.tvTitleSmall = tvTitleSmall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClaimHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, so the root's layout_ attributes are not resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClaimHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, serves only for layout params during inflation; attaching happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_claim_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClaimHistoryBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the throw below; the constructor runs only after all four
    // checks pass.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flToolbar;
      ConstraintLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.ivFollowingClose;
      AppCompatImageView ivFollowingClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowingClose == null) {
        break missingId;
      }

      id = R.id.tvTitleSmall;
      AppCompatTextView tvTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSmall == null) {
        break missingId;
      }

      return new ActivityClaimHistoryBinding((LinearLayout) rootView, container, flToolbar,
          ivFollowingClose, tvTitleSmall);
    }
    // Example: if ivFollowingClose is absent, container and flToolbar are found first and id is
    // R.id.ivFollowingClose when this line runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
