/*
 * Wraps the hs_layout_toast layout, a FrameLayout root holding one text view, tvHSToastText.
 * inflate always inflates into a detached root before bind runs, and bind throws rather than
 * return a binding without that view.
 */
package com.allemex.businessimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.R;

public final class HsLayoutToastBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvHSToastText;

  private HsLayoutToastBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvHSToastText) {
    this.rootView = rootView;
    this.tvHSToastText = tvHSToastText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsLayoutToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsLayoutToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root comes back unattached and the caller owns adding it; the
    // one-argument overload takes this path with no parent at all.
    View root = inflater.inflate(R.layout.hs_layout_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsLayoutToastBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvHSToastText;
      AppCompatTextView tvHSToastText = ViewBindings.findChildViewById(rootView, id);
      if (tvHSToastText == null) {
        break missingId;
      }

      // Casting to FrameLayout requires the root passed to bind to be one; any other root type
      // throws ClassCastException here.
      return new HsLayoutToastBinding((FrameLayout) rootView, tvHSToastText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
