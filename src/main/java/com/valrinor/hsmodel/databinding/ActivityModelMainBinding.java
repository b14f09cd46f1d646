/*
 * Binds the activity_model_main layout: a LinearLayout root with a container FrameLayout, a
 * flToolbar ConstraintLayout, a close image and a small title text. inflate creates the tree and
 * bind resolves each child by id, failing fast with the name of the first one absent.
 */
package com.valrinor.hsmodel.databinding;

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

import com.valrinor.hsmodel.R;

public final class ActivityModelMainBinding implements ViewBinding {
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

  /**
   * Private; bind is the only caller and supplies non-null views.
   */
  private ActivityModelMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull ConstraintLayout flToolbar, @NonNull AppCompatImageView ivFollowingClose,
      @NonNull AppCompatTextView tvTitleSmall) {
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
  public static ActivityModelMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModelMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is the root, then attached below when asked.
    View root = inflater.inflate(R.layout.activity_model_main, parent, false);
    if (attachToParent) {
      // parent must not be null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModelMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flToolbar;
      // The view with this id must be a ConstraintLayout, or the assignment throws
      // ClassCastException rather than the missing-view error.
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
      // Last check; the order decides which id is reported when several are absent, so losing both
      // container and tvTitleSmall reports container.
      AppCompatTextView tvTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSmall == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityModelMainBinding((LinearLayout) rootView, container, flToolbar,
          ivFollowingClose, tvTitleSmall);
    }
    // A root that is not a ViewGroup fails the first lookup, so it is reported as a missing
    // container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
