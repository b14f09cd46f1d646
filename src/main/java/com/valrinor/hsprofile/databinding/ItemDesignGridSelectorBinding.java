/*
 * Wraps the item_design_grid_selector layout, a ConstraintLayout root whose one looked-up child is
 * a TUrlImageView. inflate builds the view and passes it to bind. bind throws, naming that id, if
 * the image is missing.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemDesignGridSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TUrlImageView image;

  private ItemDesignGridSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TUrlImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDesignGridSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDesignGridSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root; parent only lends layout params.
    View root = inflater.inflate(R.layout.item_design_grid_selector, parent, false);
    // parent must be non-null when attaching, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDesignGridSelectorBinding bind(@NonNull View rootView) {
    // With a single lookup, the only id that can reach the exception below is R.id.image.
    int id;
    missingId: {
      id = R.id.image;
      TUrlImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Any root that is not a ConstraintLayout throws ClassCastException here once the image is
      // found.
      return new ItemDesignGridSelectorBinding((ConstraintLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
