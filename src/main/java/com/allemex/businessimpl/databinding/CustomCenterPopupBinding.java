/*
 * Binds the custom_center_popup layout: a FrameLayout root plus one required AppCompatTextView,
 * tvHSToastText. Both inflate overloads funnel into bind, which is also the entry point for a view
 * inflated elsewhere; bind returns a binding only after finding that text view beneath the root.
 */
package com.allemex.businessimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.R;

public final class CustomCenterPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvHSToastText;

  private CustomCenterPopupBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvHSToastText) {
    this.rootView = rootView;
    this.tvHSToastText = tvHSToastText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCenterPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCenterPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because inflate with true would return parent
    // instead of the inflated layout, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.custom_center_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCenterPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The lookup searches the children of rootView, so this id must sit on a descendant, not on
      // the root itself.
      id = R.id.tvHSToastText;
      AppCompatTextView tvHSToastText = ViewBindings.findChildViewById(rootView, id);
      if (tvHSToastText == null) {
        break missingId;
      }

      return new CustomCenterPopupBinding((FrameLayout) rootView, tvHSToastText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
