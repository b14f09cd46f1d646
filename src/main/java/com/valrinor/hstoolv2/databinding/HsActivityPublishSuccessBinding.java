/*
 * Binds the publish-success layout to four required text views under a FrameLayout root. Callers
 * either inflate the layout resource or pass an existing root to bind. bind looks the views up by
 * ID in order and throws a NullPointerException naming the first one missing, so a returned
 * binding holds only non-null views.
 */
package com.valrinor.hstoolv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hstoolv2.R;

public final class HsActivityPublishSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvCheckContest;

  @NonNull
  public final AppCompatTextView tvCheckMyDesign;

  @NonNull
  public final AppCompatTextView tvGoHome;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private HsActivityPublishSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvCheckContest, @NonNull AppCompatTextView tvCheckMyDesign,
      @NonNull AppCompatTextView tvGoHome, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.tvCheckContest = tvCheckContest;
    this.tvCheckMyDesign = tvCheckMyDesign;
    this.tvGoHome = tvGoHome;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityPublishSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityPublishSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned root is the layout's own root even when a parent
    // is given; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.hs_activity_publish_success, parent, false);
    // attachToParent set to true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityPublishSuccessBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the last ID tried, so breaking out leaves it naming the missing view; for
    // example, a tree lacking R.id.tvGoHome stops there, and tvTip is never searched.
    missingId: {
      id = R.id.tvCheckContest;
      AppCompatTextView tvCheckContest = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckContest == null) {
        break missingId;
      }

      id = R.id.tvCheckMyDesign;
      AppCompatTextView tvCheckMyDesign = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckMyDesign == null) {
        break missingId;
      }

      id = R.id.tvGoHome;
      AppCompatTextView tvGoHome = ViewBindings.findChildViewById(rootView, id);
      if (tvGoHome == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a FrameLayout.
      return new HsActivityPublishSuccessBinding((FrameLayout) rootView, tvCheckContest,
          tvCheckMyDesign, tvGoHome, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
