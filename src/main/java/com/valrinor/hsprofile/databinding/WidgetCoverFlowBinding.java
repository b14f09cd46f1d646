/*
 * Binds the cover flow widget layout: a RelativeLayout root and the ViewPager stored as
 * vpConverFlow. Callers reach bind either through the inflate overloads or directly with an
 * inflated root, and bind throws rather than return a binding without the pager.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valrinor.hsprofile.R;

public final class WidgetCoverFlowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager vpConverFlow;

  private WidgetCoverFlowBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager vpConverFlow) {
    this.rootView = rootView;
    this.vpConverFlow = vpConverFlow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCoverFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add the root to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCoverFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_cover_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCoverFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vp_conver_flow;
      // findChildViewById searches below rootView, so the pager must be a descendant of the root
      // rather than the root itself.
      ViewPager vpConverFlow = ViewBindings.findChildViewById(rootView, id);
      if (vpConverFlow == null) {
        break missingId;
      }

      return new WidgetCoverFlowBinding((RelativeLayout) rootView, vpConverFlow);
    }
    // id still holds R.id.vp_conver_flow here, the only ID this method looks up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
