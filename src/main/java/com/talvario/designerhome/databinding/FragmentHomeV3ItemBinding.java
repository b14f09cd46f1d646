/*
 * Binds the fragment_home_v3_item layout: bind finds its FrameLayout container and LoadingView
 * under the RelativeLayout root and stores them, and inflate creates that tree before delegating
 * to bind. If either view is missing, bind throws instead of returning, so both fields are
 * non-null in any instance.
 */
package com.talvario.designerhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.LoadingView;
import com.talvario.designerhome.R;

public final class FragmentHomeV3ItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final LoadingView loadingView;

  private FragmentHomeV3ItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout layoutContainer, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeV3ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent's layout params and returns the item
    // root; attaching, if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_v3_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeV3ItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks layout_container, then loadingView; id holds whichever was tried last, so the first
    // missing one is named in the exception.
    missingId: {
      id = R.id.layout_container;
      FrameLayout layoutContainer = (FrameLayout) rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = (LoadingView) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      return new FragmentHomeV3ItemBinding((RelativeLayout) rootView, layoutContainer, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
