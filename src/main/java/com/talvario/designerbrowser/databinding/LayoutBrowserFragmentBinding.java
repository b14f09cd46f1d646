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
 * A view binding class for the layout file layout_browser_fragment
 */
public final class LayoutBrowserFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * findViewById searches all descendants of the root, so this view may sit inside refreshLayout.
   */
  @NonNull
  public final TalvarioBrowserHybridWebView talvarioWebview;

  private LayoutBrowserFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout,
      @NonNull TalvarioBrowserHybridWebView talvarioWebview) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.talvarioWebview = talvarioWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrowserFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The view is added after inflating, so the
   * binding root is the inflated layout root.
   */
  @NonNull
  public static LayoutBrowserFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_browser_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * refresh_layout is checked before talvario_webview, so if both are missing only refresh_layout
   * is named in the NullPointerException. The root must be a FrameLayout.
   */
  @NonNull
  public static LayoutBrowserFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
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

      return new LayoutBrowserFragmentBinding((FrameLayout) rootView, refreshLayout,
          talvarioWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
