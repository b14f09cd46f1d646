/*
 * Binds the activity_medels_list layout: a RelativeLayout root and twelve children found by id.
 * These cover a container FrameLayout, a toolbar, a TUrlImageView avatar, close, share and star
 * images, a user row and five text views. Both inflate overloads produce the root view and pass it
 * to bind. Bind resolves the twelve ids one after another, stops at the first that cannot be
 * found, and builds the holder only when all are present. The error path throws a
 * NullPointerException with the resource name of the failing id. The fields are final and public,
 * set once in the private constructor.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ActivityMedelsListBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout; it is the view that was given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout flToolbar;

  @NonNull
  public final TUrlImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivFollowingClose;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView tvBadgeSystem;

  @NonNull
  public final TextView tvBadgeSystemDescription;

  @NonNull
  public final TextView tvMedelDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvTitleSmall;

  /**
   * Twelve child references plus the root; the argument order here must stay aligned with the
   * single call in bind, since several parameters share the TextView type and a swap would still
   * compile.
   */
  private ActivityMedelsListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull ConstraintLayout flToolbar,
      @NonNull TUrlImageView ivAvatar, @NonNull AppCompatImageView ivFollowingClose,
      @NonNull AppCompatImageView ivShare, @NonNull ImageView ivStar,
      @NonNull LinearLayout llUser, @NonNull TextView tvBadgeSystem,
      @NonNull TextView tvBadgeSystemDescription, @NonNull TextView tvMedelDescription,
      @NonNull TextView tvName, @NonNull AppCompatTextView tvTitleSmall) {
    this.rootView = rootView;
    this.container = container;
    this.flToolbar = flToolbar;
    this.ivAvatar = ivAvatar;
    this.ivFollowingClose = ivFollowingClose;
    this.ivShare = ivShare;
    this.ivStar = ivStar;
    this.llUser = llUser;
    this.tvBadgeSystem = tvBadgeSystem;
    this.tvBadgeSystemDescription = tvBadgeSystemDescription;
    this.tvMedelDescription = tvMedelDescription;
    this.tvName = tvName;
    this.tvTitleSmall = tvTitleSmall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedelsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false); the caller must attach the returned root, for
    // example with the root from getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedelsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; when a parent is given it is used only for
    // layout params, and any attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_medels_list, parent, false);
    // Needs a non-null parent whenever this is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedelsListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Every lookup shares the exit below: a null result breaks out of this block with id holding
    // that view's id, and success returns from inside it.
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

      // ivAvatar is typed as TUrlImageView, so the view with this id in the layout must be that
      // class or a subclass.
      id = R.id.ivAvatar;
      TUrlImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivFollowingClose;
      AppCompatImageView ivFollowingClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowingClose == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.llUser;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.tvBadgeSystem;
      TextView tvBadgeSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeSystem == null) {
        break missingId;
      }

      id = R.id.tvBadgeSystemDescription;
      TextView tvBadgeSystemDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeSystemDescription == null) {
        break missingId;
      }

      id = R.id.tvMedelDescription;
      TextView tvMedelDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMedelDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This is the last of the twelve checks; passing it means every field can be filled.
      id = R.id.tvTitleSmall;
      AppCompatTextView tvTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSmall == null) {
        break missingId;
      }

      // The root cast to RelativeLayout is unchecked here, so a layout whose top element changes
      // type fails with ClassCastException at this point.
      return new ActivityMedelsListBinding((RelativeLayout) rootView, container, flToolbar, ivAvatar,
          ivFollowingClose, ivShare, ivStar, llUser, tvBadgeSystem, tvBadgeSystemDescription,
          tvMedelDescription, tvName, tvTitleSmall);
    }
    // Only reachable by break. For example, a layout without ivShare but with the first four views
    // intact produces a message naming ivShare's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
