/*
 * Binds view_empty_layout: a ConstraintLayout root with an empty-state image and text, two
 * RelativeLayout containers and a progress bar. inflate builds the tree, and bind finds each of
 * the five children by ID in a fixed order, throwing an exception on the first one that is absent.
 * The binding only holds references; it changes no visibility, so deciding which view is shown is
 * left to callers.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.android.designer.R;

public final class ViewEmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final TextView tvEmpty;

  /**
   * viewContent and viewEmpty share a type, so swapping their IDs in the layout would still bind
   * without error, but with their roles reversed.
   */
  @NonNull
  public final RelativeLayout viewContent;

  @NonNull
  public final RelativeLayout viewEmpty;

  @NonNull
  public final ProgressBar viewProgress;

  private ViewEmptyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivEmpty, @NonNull TextView tvEmpty,
      @NonNull RelativeLayout viewContent, @NonNull RelativeLayout viewEmpty,
      @NonNull ProgressBar viewProgress) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
    this.viewContent = viewContent;
    this.viewEmpty = viewEmpty;
    this.viewProgress = viewProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true requires a non-null parent,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.view_empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyLayoutBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    // If tvEmpty and viewProgress are both absent, the lookups stop at tvEmpty with id equal to
    // R.id.tvEmpty, so that is the only name the exception reports.
    missingId: {
      id = R.id.ivEmpty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.viewContent;
      RelativeLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.viewEmpty;
      RelativeLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.viewProgress;
      ProgressBar viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown after every child was found.
      return new ViewEmptyLayoutBinding((ConstraintLayout) rootView, ivEmpty, tvEmpty, viewContent,
          viewEmpty, viewProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
