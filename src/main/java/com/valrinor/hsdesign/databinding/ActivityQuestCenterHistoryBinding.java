/*
 * Binds the activity_quest_center_history layout: a LinearLayout root holding a container frame, a
 * toolbar ConstraintLayout, a close image and a small title text. inflate creates the tree and
 * passes it to bind, which looks up the four IDs in order and constructs the binding only when all
 * are found, so callers read its public final fields directly.
 */
package com.valrinor.hsdesign.databinding;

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

import com.valrinor.hsdesign.R;

public final class ActivityQuestCenterHistoryBinding implements ViewBinding {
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

  private ActivityQuestCenterHistoryBinding(@NonNull LinearLayout rootView,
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
  public static ActivityQuestCenterHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root gets no layout params from a
    // container and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestCenterHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quest_center_history, parent, false);
    if (attachToParent) {
      // Precondition: attachToParent true needs a non-null parent, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestCenterHistoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path; because id is assigned
    // before each lookup, it still holds the ID that was missing when the break happens.
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flToolbar;
      ConstraintLayout flToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.ivFollowingClose;
      AppCompatImageView ivFollowingClose =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFollowingClose == null) {
        break missingId;
      }

      id = R.id.tvTitleSmall;
      AppCompatTextView tvTitleSmall =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSmall == null) {
        break missingId;
      }

      return new ActivityQuestCenterHistoryBinding((LinearLayout) rootView, container, flToolbar,
          ivFollowingClose, tvTitleSmall);
    }
    // getResourceName turns the numeric ID into its full resource name, so the message names the
    // view, e.g. the toolbar ID if flToolbar is absent while container was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
