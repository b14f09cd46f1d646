/*
 * Binds the all-items collection fragment layout: a RelativeLayout root with a FrameLayout
 * container and a loading view. inflate builds the tree, and bind looks up both children, throwing
 * with the resource name of whichever is missing first.
 */
package com.talvario.designercollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.LoadingView;
import com.talvario.designercollection.R;

public final class FragmentCollectionAllitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final LoadingView loadingView;

  private FragmentCollectionAllitemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout containerLayout, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionAllitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds to parent only on request, so a null parent is allowed
    // only with attachToParent false.
    View root = inflater.inflate(R.layout.fragment_collection_allitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionAllitemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // Unlike the dialog bindings, containerLayout here is a looked-up child, and the root must
      // be a RelativeLayout for this cast to succeed.
      return new FragmentCollectionAllitemBinding((RelativeLayout) rootView, containerLayout,
          loadingView);
    }
    // id holds fl_container or loading, depending on which lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
