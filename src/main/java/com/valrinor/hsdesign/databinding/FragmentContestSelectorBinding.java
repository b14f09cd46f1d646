/*
 * Binds the fragment_contest_selector layout, a ConstraintLayout root with a FrameLayout, an
 * AppCompatImageView and an AppCompatTextView, to typed fields. inflate builds the tree and passes
 * its root to bind. bind resolves the three IDs in order and returns a binding only if all of them
 * exist; otherwise it throws with the first missing ID's name.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;

public final class FragmentContestSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContestListContainer;

  @NonNull
  public final AppCompatImageView ivContestSelectorClose;

  @NonNull
  public final AppCompatTextView tvContestSelectorTitle;

  /**
   * Private; every instance comes from bind with all three views found.
   */
  private FragmentContestSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContestListContainer,
      @NonNull AppCompatImageView ivContestSelectorClose,
      @NonNull AppCompatTextView tvContestSelectorTitle) {
    this.rootView = rootView;
    this.flContestListContainer = flContestListContainer;
    this.ivContestSelectorClose = ivContestSelectorClose;
    this.tvContestSelectorTitle = tvContestSelectorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContestSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContestSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout root that bind expects; parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_contest_selector, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContestSelectorBinding bind(@NonNull View rootView) {
    int id;
      // id is updated before each lookup, so after a break it names the view that failed. If only
      // tvContestSelectorTitle is absent, the first two lookups succeed and the message names that
      // ID.
      missingId: {
      id = R.id.flContestListContainer;
      FrameLayout flContestListContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContestListContainer == null) {
        break missingId;
      }

      id = R.id.ivContestSelectorClose;
      AppCompatImageView ivContestSelectorClose = ViewBindings.findChildViewById(rootView, id);
      if (ivContestSelectorClose == null) {
        break missingId;
      }

      id = R.id.tvContestSelectorTitle;
      AppCompatTextView tvContestSelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContestSelectorTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a root of another
      // type throws ClassCastException here.
      return new FragmentContestSelectorBinding((ConstraintLayout) rootView, flContestListContainer,
          ivContestSelectorClose, tvContestSelectorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
