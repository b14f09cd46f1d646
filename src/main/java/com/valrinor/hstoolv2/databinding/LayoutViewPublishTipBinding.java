/*
 * Binds the publish-tip layout, a LinearLayout root with two LinearLayout children named llHide
 * and llTip, to typed fields. inflate builds the tree from R.layout.layout_view_publish_tip and
 * delegates to bind. bind resolves both children and constructs the binding, or throws with the
 * name of the first one absent.
 */
package com.valrinor.hstoolv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hstoolv2.R;

public final class LayoutViewPublishTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llHide;

  @NonNull
  public final LinearLayout llTip;

  private LayoutViewPublishTipBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llHide,
      @NonNull LinearLayout llTip) {
    this.rootView = rootView;
    this.llHide = llHide;
    this.llTip = llTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewPublishTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewPublishTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the parent only contributes layout params; the explicit addView below
    // performs the attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_view_publish_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewPublishTipBinding bind(@NonNull View rootView) {
    int id;
    // llHide is checked first, so when both children are absent the error names llHide.
    missingId: {
      id = R.id.llHide;
      LinearLayout llHide = ViewBindings.findChildViewById(rootView, id);
      if (llHide == null) {
        break missingId;
      }

      id = R.id.llTip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new LayoutViewPublishTipBinding((LinearLayout) rootView, llHide, llTip);
    }
    // Converts the numeric ID into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
