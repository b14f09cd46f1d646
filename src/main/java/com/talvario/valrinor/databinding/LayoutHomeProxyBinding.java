/*
 * Binds the views of the layout_home_proxy layout. Both inflate overloads and direct callers end
 * in bind, which looks up the single LoadingView child by ID and pairs it with the FrameLayout
 * root in an immutable holder, or throws if that child is absent.
 */
package com.talvario.valrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.commonview.LoadingView;
import com.talvario.valrinor.R;

public final class LayoutHomeProxyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingview;

  private LayoutHomeProxyBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView loadingview) {
    this.rootView = rootView;
    this.loadingview = loadingview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false, so parent only supplies layout params here. Attaching happens
    // explicitly below, so the view is added at most once.
    View root = inflater.inflate(R.layout.layout_home_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeProxyBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to one shared error path, with id still
    // holding the ID that was not found.
    missingId: {
      id = R.id.loadingview;
      LoadingView loadingview = ViewBindings.findChildViewById(rootView, id);
      if (loadingview == null) {
        break missingId;
      }

      return new LayoutHomeProxyBinding((FrameLayout) rootView, loadingview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
