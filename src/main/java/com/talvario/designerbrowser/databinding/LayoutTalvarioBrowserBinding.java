package com.talvario.designerbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvario.designerbrowser.R;
import com.talvario.designerbrowser.TalvarioBrowserHybridWebView;

/**
 * A view binding class for the layout file layout_talvario_browser
 */
public final class LayoutTalvarioBrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout actionbarContainer;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TalvarioBrowserHybridWebView talvarioWebview;

  private LayoutTalvarioBrowserBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout actionbarContainer, @NonNull FrameLayout flRoot,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TalvarioBrowserHybridWebView talvarioWebview) {
    this.rootView = rootView;
    this.actionbarContainer = actionbarContainer;
    this.flRoot = flRoot;
    this.refreshLayout = refreshLayout;
    this.talvarioWebview = talvarioWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTalvarioBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent must not be null when attachToParent is true. Adding after inflation keeps getRoot
   * equal to the inflated FrameLayout.
   */
  @NonNull
  public static LayoutTalvarioBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_talvario_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Required children are checked in the order actionbar_container, refresh_layout,
   * talvario_webview. The first missing one is named in the NullPointerException, and the rest are
   * not checked.
   */
  @NonNull
  public static LayoutTalvarioBrowserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.actionbar_container;
      FrameLayout actionbarContainer = rootView.findViewById(id);
      if (actionbarContainer == null) {
        break missingId;
      }

      // flRoot is the root itself cast to FrameLayout, so it needs no id and cannot be missing. A
      // root of any other type throws ClassCastException here.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.talvario_webview;
      TalvarioBrowserHybridWebView talvarioWebview = rootView.findViewById(id);
      if (talvarioWebview == null) {
        break missingId;
      }

      return new LayoutTalvarioBrowserBinding((FrameLayout) rootView, actionbarContainer, flRoot,
          refreshLayout, talvarioWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
