package com.talvario.designerbrowser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designerbrowser.R;
import com.talvario.designerbrowser.TalvarioBrowserHybridWebView;

/**
 * A view binding class for the layout file layout_browser
 */
public final class LayoutBrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final TalvarioBrowserHybridWebView talvarioWebview;

  private LayoutBrowserBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
      @NonNull TalvarioBrowserHybridWebView talvarioWebview) {
    this.rootView = rootView;
    this.flRoot = flRoot;
    this.talvarioWebview = talvarioWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent with attachToParent true throws NullPointerException. Adding after inflation
   * keeps getRoot equal to the inflated FrameLayout.
   */
  @NonNull
  public static LayoutBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only talvario_webview is looked up, and when it is absent the NullPointerException names it.
   */
  @NonNull
  public static LayoutBrowserBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // flRoot is the root view itself, not a lookup, so it can never be missing. The root must be
      // a FrameLayout or this cast fails.
      FrameLayout flRoot = (FrameLayout) rootView;

      id = R.id.talvario_webview;
      TalvarioBrowserHybridWebView talvarioWebview = rootView.findViewById(id);
      if (talvarioWebview == null) {
        break missingId;
      }

      return new LayoutBrowserBinding((FrameLayout) rootView, flRoot, talvarioWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
