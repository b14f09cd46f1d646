/*
 * Wraps the layout_web_detail_comment_loading layout, whose root view is itself an HSLoadingView,
 * so there are no child lookups and both fields point to that same root.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.allemex.businessimpl.common.view.HSLoadingView;
import com.valrinor.hscommunity.R;

public final class LayoutWebDetailCommentLoadingBinding implements ViewBinding {
  @NonNull
  private final HSLoadingView rootView;

  @NonNull
  public final HSLoadingView loadingView;

  private LayoutWebDetailCommentLoadingBinding(@NonNull HSLoadingView rootView,
      @NonNull HSLoadingView loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public HSLoadingView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebDetailCommentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebDetailCommentLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_web_detail_comment_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebDetailCommentLoadingBinding bind(@NonNull View rootView) {
    // Checked by hand, since with no child lookups nothing else would fail first on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not an HSLoadingView. rootView
    // and loadingView end up as the same object.
    HSLoadingView loadingView = (HSLoadingView) rootView;
    return new LayoutWebDetailCommentLoadingBinding((HSLoadingView) rootView, loadingView);
  }
}
