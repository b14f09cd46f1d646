/*
 * View binding for activity_choose_single_media: inflate creates the view tree, and bind resolves
 * five required views below the LinearLayout root and keeps them as public final fields. bind
 * checks them one at a time in declaration order and stops at the first one not found, throwing a
 * NullPointerException that names it; only when all five exist does it construct the binding. Its
 * view set matches ActivityChooseDraftBinding's, except that a tvSubmit TextView replaces the two
 * RelativeLayouts.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;

public final class ActivityChooseSingleMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout flToolbar;

  @NonNull
  public final AppCompatImageView ivFollowingClose;

  /**
   * Declared as plain TextView, so any TextView subclass in the layout binds here; the
   * AppCompat-typed fields instead require their AppCompat classes or subclasses.
   */
  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvTitleSmall;

  private ActivityChooseSingleMediaBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull ConstraintLayout flToolbar,
      @NonNull AppCompatImageView ivFollowingClose, @NonNull TextView tvSubmit,
      @NonNull AppCompatTextView tvTitleSmall) {
    this.rootView = rootView;
    this.container = container;
    this.flToolbar = flToolbar;
    this.ivFollowingClose = ivFollowingClose;
    this.tvSubmit = tvSubmit;
    this.tvTitleSmall = tvTitleSmall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseSingleMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null here, so the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseSingleMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is applied by the addView below rather than by inflate, so a true flag with
    // a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_choose_single_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseSingleMediaBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first; a null result breaks straight to the throw, so views after the
    // missing one are never checked.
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

      id = R.id.tvSubmit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvTitleSmall;
      AppCompatTextView tvTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSmall == null) {
        break missingId;
      }

      return new ActivityChooseSingleMediaBinding((LinearLayout) rootView, container, flToolbar,
          ivFollowingClose, tvSubmit, tvTitleSmall);
    }
    // Example: a layout lacking tvSubmit breaks out with id equal to R.id.tvSubmit, and the
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
