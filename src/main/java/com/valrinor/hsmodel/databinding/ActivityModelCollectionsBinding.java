/*
 * Binds the activity_model_collections layout: a ConstraintLayout root with a container
 * FrameLayout, a back image, a FitImmersiveLayout toolbar and a page-name text. inflate creates
 * the tree and bind fetches each child by id, throwing with the name of the first missing one.
 */
package com.valrinor.hsmodel.databinding;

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

import com.valrinor.hsmodel.R;
import com.talvario.commonview.FitImmersiveLayout;

public final class ActivityModelCollectionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final FitImmersiveLayout toolbar;

  @NonNull
  public final AppCompatTextView tvPageName;

  /**
   * Reached only from bind, after all four children were found non-null.
   */
  private ActivityModelCollectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull AppCompatImageView ivBack,
      @NonNull FitImmersiveLayout toolbar, @NonNull AppCompatTextView tvPageName) {
    this.rootView = rootView;
    this.container = container;
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvPageName = tvPageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModelCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout_ attributes on the XML root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModelCollectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; attaching happens below, so the returned binding wraps this
    // root.
    View root = inflater.inflate(R.layout.activity_model_collections, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModelCollectionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The resource entry is iv_back while the field is ivBack, so a missing-view message would
      // end in id/iv_back.
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FitImmersiveLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvPageName;
      AppCompatTextView tvPageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPageName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityModelCollectionsBinding((ConstraintLayout) rootView, container, ivBack,
          toolbar, tvPageName);
    }
    // Builds the message from the id left by the failing lookup; a missing toolbar gives one
    // ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
