/*
 * Binds the layout_filter_model_color_item layout, whose only required child is colorView, a plain
 * View under a ConstraintLayout root. inflate feeds the inflated root to bind, which returns a
 * binding only when colorView is found and otherwise throws a NullPointerException naming its id.
 */
package com.valrinor.hsmodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsmodel.R;

public final class LayoutFilterModelColorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no subtype-specific methods on it without a cast.
   */
  @NonNull
  public final View colorView;

  private LayoutFilterModelColorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View colorView) {
    this.rootView = rootView;
    this.colorView = colorView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterModelColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterModelColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here. Attaching happens through the
    // explicit addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_filter_model_color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterModelColorItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id; a missing view breaks out to report it.
    int id;
    missingId: {
      id = R.id.colorView;
      View colorView = ViewBindings.findChildViewById(rootView, id);
      if (colorView == null) {
        break missingId;
      }

      return new LayoutFilterModelColorItemBinding((ConstraintLayout) rootView, colorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
