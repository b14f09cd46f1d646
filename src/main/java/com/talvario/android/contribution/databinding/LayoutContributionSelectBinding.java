/*
 * Holds typed references to the children of the layout_contribution_select layout: a LinearLayout
 * root with a FrameLayout container and a close image view. Callers either call inflate, which
 * creates the tree and passes its root to bind, or pass an already inflated root to bind directly.
 * bind finds each child by id and builds the holder only when every child is present.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;

public final class LayoutContributionSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContributionSelectContainer;

  @NonNull
  public final AppCompatImageView ivContributionSelectClose;

  private LayoutContributionSelectBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContributionSelectContainer,
      @NonNull AppCompatImageView ivContributionSelectClose) {
    this.rootView = rootView;
    this.flContributionSelectContainer = flContributionSelectContainer;
    this.ivContributionSelectClose = ivContributionSelectClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContributionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view, so the addView below is the only place where the view is attached.
    View root = inflater.inflate(R.layout.layout_contribution_select, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContributionSelectBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.flContributionSelectContainer;
      FrameLayout flContributionSelectContainer = rootView.findViewById(id);
      if (flContributionSelectContainer == null) {
        break missingId;
      }

      id = R.id.ivContributionSelectClose;
      AppCompatImageView ivContributionSelectClose = rootView.findViewById(id);
      if (ivContributionSelectClose == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails at this cast with a
      // ClassCastException instead of the missing-view error.
      return new LayoutContributionSelectBinding((LinearLayout) rootView,
          flContributionSelectContainer, ivContributionSelectClose);
    }
    // id still holds the last id tried, which is the first missing one in lookup order. For
    // example, if the container is absent, the message names flContributionSelectContainer and the
    // close icon is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
