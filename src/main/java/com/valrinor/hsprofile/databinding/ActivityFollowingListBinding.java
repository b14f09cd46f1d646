/*
 * Binds the activity_following_list layout to a holder with its LinearLayout root and four views
 * found by id: a list container, a toolbar, a close icon and a title text view. The inflate
 * overloads inflate the layout without letting the inflater attach it, optionally add the root to
 * a parent, then hand it to bind. Bind either finds every view and returns a fully populated
 * instance, or throws with the missing id's resource name. No state is shared between instances.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;
import com.talvario.commonview.FitImmersiveLayout;

public final class ActivityFollowingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flFollowingListContainer;

  @NonNull
  public final FitImmersiveLayout flFollowingToolbar;

  @NonNull
  public final AppCompatImageView ivFollowingClose;

  @NonNull
  public final AppCompatTextView ivFollowingTitle;

  /**
   * Parameter order must match the call in bind; all are stored as-is in final fields.
   */
  private ActivityFollowingListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flFollowingListContainer, @NonNull FitImmersiveLayout flFollowingToolbar,
      @NonNull AppCompatImageView ivFollowingClose, @NonNull AppCompatTextView ivFollowingTitle) {
    this.rootView = rootView;
    this.flFollowingListContainer = flFollowingListContainer;
    this.flFollowingToolbar = flFollowingToolbar;
    this.ivFollowingClose = ivFollowingClose;
    this.ivFollowingTitle = ivFollowingTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned root is detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here when attachToParent is false; the inflater then gives the root no
    // parent-derived layout params.
    View root = inflater.inflate(R.layout.activity_following_list, parent, false);
    // A true attachToParent with a null parent fails at addView, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowingListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The lookups run in field order, and each one that returns null jumps straight to the error
    // path below with id set to that view's id.
    missingId: {
      id = R.id.flFollowingListContainer;
      FrameLayout flFollowingListContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFollowingListContainer == null) {
        break missingId;
      }

      id = R.id.flFollowingToolbar;
      FitImmersiveLayout flFollowingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flFollowingToolbar == null) {
        break missingId;
      }

      id = R.id.ivFollowingClose;
      AppCompatImageView ivFollowingClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowingClose == null) {
        break missingId;
      }

      id = R.id.ivFollowingTitle;
      AppCompatTextView ivFollowingTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowingTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the root cast requires the layout's top
      // element to be a LinearLayout.
      return new ActivityFollowingListBinding((LinearLayout) rootView, flFollowingListContainer,
          flFollowingToolbar, ivFollowingClose, ivFollowingTitle);
    }
    // The message is "Missing required view with ID: " followed by the resource name, for example
    // one ending in id/ivFollowingClose if that view were absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
