/*
 * Binds the fragment_search_result_brand layout to its RelativeLayout root and two required
 * children, a FrameLayout container and a LoadingView; inflate passes the new root to bind, which
 * throws a NullPointerException naming the first ID it cannot find.
 */
package com.talvario.designersearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.LoadingView;
import com.talvario.designersearch.R;

public final class FragmentSearchResultBrandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final LoadingView loadingView;

  private FragmentSearchResultBrandBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull LoadingView loadingView) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false ensures root is the layout's own root, the view bind casts to RelativeLayout, and not
    // the parent.
    View root = inflater.inflate(R.layout.fragment_search_result_brand, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBrandBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups run, fl_container and then loadingView; if both are missing, only
    // fl_container is reported.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentSearchResultBrandBinding((RelativeLayout) rootView, flContainer,
          loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
