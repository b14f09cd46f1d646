/*
 * Binds layout_footer_view, a RelativeLayout holding a progress bar and a text view. bind casts
 * the root once for footerView and again for rootView, so getRoot() and footerView are one object.
 * It then looks up the two children in order and throws a NullPointerException naming the first
 * one absent.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.android.designer.R;

public final class LayoutFooterViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Alias of the root view, not a separate child.
   */
  @NonNull
  public final RelativeLayout footerView;

  @NonNull
  public final ProgressBar progressbarFooterView;

  @NonNull
  public final TextView tvFooterView;

  private LayoutFooterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout footerView, @NonNull ProgressBar progressbarFooterView,
      @NonNull TextView tvFooterView) {
    this.rootView = rootView;
    this.footerView = footerView;
    this.progressbarFooterView = progressbarFooterView;
    this.tvFooterView = tvFooterView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFooterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching happens below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_footer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFooterViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any id is set. That is allowed because id is read only after a
      // break, and every break follows an assignment. A root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout footerView = (RelativeLayout) rootView;

      id = R.id.progressbar_footer_view;
      ProgressBar progressbarFooterView = ViewBindings.findChildViewById(rootView, id);
      if (progressbarFooterView == null) {
        break missingId;
      }

      // If the progress bar was found but tv_footer_view is not, id names tv_footer_view in the
      // message.
      id = R.id.tv_footer_view;
      TextView tvFooterView = ViewBindings.findChildViewById(rootView, id);
      if (tvFooterView == null) {
        break missingId;
      }

      return new LayoutFooterViewBinding((RelativeLayout) rootView, footerView,
          progressbarFooterView, tvFooterView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
