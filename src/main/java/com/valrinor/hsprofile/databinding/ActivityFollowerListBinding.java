/*
 * Binds the activity_follower_list layout: it inflates or accepts a LinearLayout root and resolves
 * four children by id, a container, a toolbar, a close icon and a title. Each inflate overload
 * delegates to bind, and the public fields are final, so after construction the references never
 * change. A missing child aborts binding with a NullPointerException that carries the resource
 * name of the first id not found.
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

public final class ActivityFollowerListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flFollowerListContainer;

  @NonNull
  public final FitImmersiveLayout flFollowerToolbar;

  @NonNull
  public final AppCompatImageView ivFollowerClose;

  @NonNull
  public final AppCompatTextView tvFollowerTitle;

  /**
   * Only bind calls this, after all four lookups succeed, so none of the arguments can be null.
   */
  private ActivityFollowerListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flFollowerListContainer, @NonNull FitImmersiveLayout flFollowerToolbar,
      @NonNull AppCompatImageView ivFollowerClose, @NonNull AppCompatTextView tvFollowerTitle) {
    this.rootView = rootView;
    this.flFollowerListContainer = flFollowerListContainer;
    this.flFollowerToolbar = flFollowerToolbar;
    this.ivFollowerClose = ivFollowerClose;
    this.tvFollowerTitle = tvFollowerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFollowerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFollowerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is false on purpose: attaching happens in the branch below, so inflation
    // never adds the view to parent by itself.
    View root = inflater.inflate(R.layout.activity_follower_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFollowerListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets every failed lookup share one error path; on normal completion it
    // returns from inside and never reaches the throw.
    missingId: {
      id = R.id.flFollowerListContainer;
      FrameLayout flFollowerListContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFollowerListContainer == null) {
        break missingId;
      }

      id = R.id.flFollowerToolbar;
      FitImmersiveLayout flFollowerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flFollowerToolbar == null) {
        break missingId;
      }

      id = R.id.ivFollowerClose;
      AppCompatImageView ivFollowerClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowerClose == null) {
        break missingId;
      }

      id = R.id.tvFollowerTitle;
      AppCompatTextView tvFollowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowerTitle == null) {
        break missingId;
      }

      // The first lookup order is flFollowerListContainer, then toolbar, close and title; that
      // order decides which id is reported when several are absent.
      return new ActivityFollowerListBinding((LinearLayout) rootView, flFollowerListContainer,
          flFollowerToolbar, ivFollowerClose, tvFollowerTitle);
    }
    // id still holds the value set just before the failing lookup, which is why each assignment
    // comes before its findChildViewById call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
