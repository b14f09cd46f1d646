/*
 * Binds the fragment_categoryitem_container layout, whose root is a FitImmersiveLayout, to typed
 * fields for its three required children: one FrameLayout and two ImageViews. inflate inflates
 * unattached, adds the root to the parent only on request, and hands it to bind. bind resolves the
 * children in order and throws a NullPointerException naming the first missing ID's resource
 * rather than returning a partial binding.
 */
package com.talvario.designercategory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.FitImmersiveLayout;
import com.talvario.designercategory.R;

public final class FragmentCategoryitemContainerBinding implements ViewBinding {
  @NonNull
  private final FitImmersiveLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final ImageView search;

  private FragmentCategoryitemContainerBinding(@NonNull FitImmersiveLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView navBack, @NonNull ImageView search) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.navBack = navBack;
    this.search = search;
  }

  @Override
  @NonNull
  public FitImmersiveLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryitemContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added on the next line only when
    // requested.
    View root = inflater.inflate(R.layout.fragment_categoryitem_container, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryitemContainerBinding bind(@NonNull View rootView) {
    int id;
    // On a null lookup the block is left with id still set to that lookup, so the message names
    // exactly that view.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = rootView.findViewById(id);
      if (search == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FitImmersiveLayout.
      return new FragmentCategoryitemContainerBinding((FitImmersiveLayout) rootView, flContainer,
          navBack, search);
    }
    // Converts the failed numeric ID into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
