/*
 * Binds the widget_main_page_cover_flow layout, whose root is a RelativeLayout, to its single
 * ViewPager child. inflate builds the view tree and passes the root to bind, which looks up the
 * pager by its vp_conver_flow ID and wraps both views in a binding. If the pager is absent, bind
 * throws a NullPointerException naming that ID.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.valrinor.hsdesign.R;

public final class WidgetMainPageCoverFlowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager vpConverFlow;

  /**
   * Only bind constructs instances, so vpConverFlow is non-null on every binding.
   */
  private WidgetMainPageCoverFlowBinding(@NonNull RelativeLayout rootView,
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
  public static WidgetMainPageCoverFlowBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMainPageCoverFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params, and attaching is left to addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_main_page_cover_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMainPageCoverFlowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its ID so it can be reported below.
    int id;
    missingId: {
      // The resource ID is vp_conver_flow, while the field is named vpConverFlow; a layout change
      // has to keep this ID.
      id = R.id.vp_conver_flow;
      ViewPager vpConverFlow = ViewBindings.findChildViewById(rootView, id);
      if (vpConverFlow == null) {
        break missingId;
      }

      // The inflated root must be a RelativeLayout, or this cast throws ClassCastException.
      return new WidgetMainPageCoverFlowBinding((RelativeLayout) rootView, vpConverFlow);
    }
    // With only one lookup, reaching this line always means vp_conver_flow was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
