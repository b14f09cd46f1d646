/*
 * Binds a footer whose LinearLayout root holds a RelativeLayout and a TextView, both found by id
 * in bind after inflate builds the tree from the layout resource. The first missing view stops
 * bind with a NullPointerException naming its resource.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.android.designer.R;

public final class FootLoadMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final TextView footerNoMore;

  private FootLoadMoreBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout footerLayout, @NonNull TextView footerNoMore) {
    this.rootView = rootView;
    this.footerLayout = footerLayout;
    this.footerNoMore = footerNoMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.foot_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootLoadMoreBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource to report.
    int id;
    // Lookups run footer_layout then footer_noMore, and a break leaves id on whichever one
    // returned null.
    missingId: {
      id = R.id.footer_layout;
      // Only descendants of the root are searched, so the root's own id never matches here.
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.footer_noMore;
      TextView footerNoMore = ViewBindings.findChildViewById(rootView, id);
      if (footerNoMore == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other type throws ClassCastException.
      return new FootLoadMoreBinding((LinearLayout) rootView, footerLayout, footerNoMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
