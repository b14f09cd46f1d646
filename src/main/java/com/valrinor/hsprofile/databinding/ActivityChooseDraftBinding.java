/*
 * View binding for activity_choose_draft: the two inflate overloads create the tree and pass it to
 * bind, which looks up six required views by ID in declaration order and wraps them with the
 * LinearLayout root. Any missing view ends bind with a NullPointerException naming that resource,
 * so a returned binding always has every field set. The fields are public and final, so callers
 * read the views directly and cannot swap them.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;

public final class ActivityChooseDraftBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind means the layout's root must be a LinearLayout or
   * binding fails with ClassCastException.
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
  public final RelativeLayout rlStartDesign;

  @NonNull
  public final RelativeLayout rlStartDesignCenter;

  @NonNull
  public final AppCompatTextView tvTitleSmall;

  private ActivityChooseDraftBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull ConstraintLayout flToolbar,
      @NonNull AppCompatImageView ivFollowingClose, @NonNull RelativeLayout rlStartDesign,
      @NonNull RelativeLayout rlStartDesignCenter, @NonNull AppCompatTextView tvTitleSmall) {
    this.rootView = rootView;
    this.container = container;
    this.flToolbar = flToolbar;
    this.ivFollowingClose = ivFollowingClose;
    this.rlStartDesign = rlStartDesign;
    this.rlStartDesignCenter = rlStartDesignCenter;
    this.tvTitleSmall = tvTitleSmall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseDraftBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no container; layout params on the XML root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching manually keeps the parent for layout-param generation;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_choose_draft, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseDraftBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block straight to the throw, skipping the constructor.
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

      id = R.id.rlStartDesign;
      RelativeLayout rlStartDesign = ViewBindings.findChildViewById(rootView, id);
      if (rlStartDesign == null) {
        break missingId;
      }

      // Both RelativeLayouts are required; a layout lacking rlStartDesignCenter fails at this step
      // even if rlStartDesign exists.
      id = R.id.rlStartDesignCenter;
      RelativeLayout rlStartDesignCenter = ViewBindings.findChildViewById(rootView, id);
      if (rlStartDesignCenter == null) {
        break missingId;
      }

      id = R.id.tvTitleSmall;
      AppCompatTextView tvTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSmall == null) {
        break missingId;
      }

      return new ActivityChooseDraftBinding((LinearLayout) rootView, container, flToolbar,
          ivFollowingClose, rlStartDesign, rlStartDesignCenter, tvTitleSmall);
    }
    // id still holds the ID whose lookup returned null, for example R.id.tvTitleSmall if only that
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
