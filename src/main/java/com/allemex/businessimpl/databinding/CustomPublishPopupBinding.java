/*
 * Binds custom_publish_popup, exposing two required LinearLayouts, llSelect01 and llSelect02, plus
 * the root LinearLayout itself. bind checks the two children in order and constructs the binding
 * only when both exist; both inflate overloads route through that same path.
 */
package com.allemex.businessimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.R;

public final class CustomPublishPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSelect01;

  @NonNull
  public final LinearLayout llSelect02;

  /**
   * Refers to the same LinearLayout as rootView; bind fills it with a cast, not an id lookup.
   */
  @NonNull
  public final LinearLayout root;

  private CustomPublishPopupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSelect01, @NonNull LinearLayout llSelect02,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.llSelect01 = llSelect01;
    this.llSelect02 = llSelect02;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPublishPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPublishPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params here even though attachment happens separately in
    // the next step.
    View root = inflater.inflate(R.layout.custom_publish_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomPublishPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.llSelect01;
      LinearLayout llSelect01 = ViewBindings.findChildViewById(rootView, id);
      if (llSelect01 == null) {
        break missingId;
      }

      // Reached only after llSelect01 was found; if this lookup fails, id names llSelect02 in the
      // exception.
      id = R.id.llSelect02;
      LinearLayout llSelect02 = ViewBindings.findChildViewById(rootView, id);
      if (llSelect02 == null) {
        break missingId;
      }

      // No null check is needed because rootView is non-null; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      return new CustomPublishPopupBinding((LinearLayout) rootView, llSelect01, llSelect02, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
