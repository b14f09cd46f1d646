/*
 * Binds the activity_privacy_settings_at layout: a LinearLayout root with a close image and four
 * rows, each row pairing a LinearLayout with an ImageView. bind checks all nine children in field
 * order, and the binding is built only when every one is found. Otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;

public final class ActivityPrivacySettingsAtBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the cast in bind requires the layout's top view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivEveryone;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivFollower;

  @NonNull
  public final ImageView ivPrevent;

  @NonNull
  public final LinearLayout llEveryone;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llFollower;

  @NonNull
  public final LinearLayout llPrevent;

  /**
   * Reached only from bind after all nine lookups succeed, so every reference it stores is
   * non-null.
   */
  private ActivityPrivacySettingsAtBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull ImageView ivEveryone,
      @NonNull ImageView ivFollow, @NonNull ImageView ivFollower, @NonNull ImageView ivPrevent,
      @NonNull LinearLayout llEveryone, @NonNull LinearLayout llFollow,
      @NonNull LinearLayout llFollower, @NonNull LinearLayout llPrevent) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivEveryone = ivEveryone;
    this.ivFollow = ivFollow;
    this.ivFollower = ivFollower;
    this.ivPrevent = ivPrevent;
    this.llEveryone = llEveryone;
    this.llFollow = llFollow;
    this.llFollower = llFollower;
    this.llPrevent = llPrevent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySettingsAtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingsAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes LayoutParams; attachToParent with a null parent
    // would fail at addView.
    View root = inflater.inflate(R.layout.activity_privacy_settings_at, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingsAtBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    // Lookups run in field order and stop at the first null. Example: llFollow is missing, so the
    // five views before it are found, id is R.id.llFollow at the break, and llFollower and
    // llPrevent are never searched.
    missingId: {
      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivEveryone;
      ImageView ivEveryone = ViewBindings.findChildViewById(rootView, id);
      if (ivEveryone == null) {
        break missingId;
      }

      id = R.id.ivFollow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ivFollower;
      ImageView ivFollower = ViewBindings.findChildViewById(rootView, id);
      if (ivFollower == null) {
        break missingId;
      }

      id = R.id.ivPrevent;
      ImageView ivPrevent = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevent == null) {
        break missingId;
      }

      id = R.id.llEveryone;
      LinearLayout llEveryone = ViewBindings.findChildViewById(rootView, id);
      if (llEveryone == null) {
        break missingId;
      }

      id = R.id.llFollow;
      LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.llFollower;
      LinearLayout llFollower = ViewBindings.findChildViewById(rootView, id);
      if (llFollower == null) {
        break missingId;
      }

      id = R.id.llPrevent;
      LinearLayout llPrevent = ViewBindings.findChildViewById(rootView, id);
      if (llPrevent == null) {
        break missingId;
      }

      // The root's type is checked only here, after all children are found, so a wrong root type
      // throws ClassCastException.
      return new ActivityPrivacySettingsAtBinding((LinearLayout) rootView, ivClose, ivEveryone,
          ivFollow, ivFollower, ivPrevent, llEveryone, llFollow, llFollower, llPrevent);
    }
    // Only a break reaches this point; the resource name makes the failing ID readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
