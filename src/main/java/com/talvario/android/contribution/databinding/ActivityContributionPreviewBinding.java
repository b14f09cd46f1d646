/*
 * Binds the contribution preview layout, which is rooted at a RelativeLayout. inflate builds
 * R.layout.activity_contribution_preview unattached and optionally adds it to the parent. bind
 * then resolves the back button, loading view and web view by ID. The first of the three that is
 * missing aborts binding with a NullPointerException naming its resource.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;
import com.talvario.commonview.LoadingView;
import com.talvario.commonview.TalvarioWebview;

public final class ActivityContributionPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from R.id.ivBack, the same ID name that the detail, list and mixscene publish bindings
   * use for their back button.
   */
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TalvarioWebview webView;

  private ActivityContributionPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backButton, @NonNull LoadingView loadingView,
      @NonNull TalvarioWebview webView) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.loadingView = loadingView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContributionPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContributionPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is returned; the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.activity_contribution_preview, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContributionPreviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    int id;
    missingId: {
      id = R.id.ivBack;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.webView;
      TalvarioWebview webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityContributionPreviewBinding((RelativeLayout) rootView, backButton,
          loadingView, webView);
    }
    // For example, if loadingView is missing, id is R.id.loadingView when this runs, and webView
    // was never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
