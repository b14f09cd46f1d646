/*
 * Binds the suggest-contribution layout, a FrameLayout root holding contribution, finish and tip
 * text views, so callers get direct typed references. The inflate overloads create the tree from
 * R.layout.layout_tool_v1_suggest_contribution and then call bind, the single place where
 * instances are constructed. bind checks the three IDs in a fixed order and throws a
 * NullPointerException naming the first one it cannot find.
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

public final class LayoutToolV1SuggestContributionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvContribution;

  @NonNull
  public final AppCompatTextView tvFinish;

  @NonNull
  public final AppCompatTextView tvTip;

  /**
   * Only bind calls this, after confirming that no argument is null, so the public fields are
   * always set.
   */
  private LayoutToolV1SuggestContributionBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvContribution, @NonNull AppCompatTextView tvFinish,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.tvContribution = tvContribution;
    this.tvFinish = tvFinish;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolV1SuggestContributionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolV1SuggestContributionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to the parent by the next step when asked.
    // attachToParent true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.layout_tool_v1_suggest_contribution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolV1SuggestContributionBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, so after a break it identifies exactly the view that
    // failed; for example, a missing tvFinish stops the search before tvTip is checked.
    missingId: {
      id = R.id.tvContribution;
      AppCompatTextView tvContribution = ViewBindings.findChildViewById(rootView, id);
      if (tvContribution == null) {
        break missingId;
      }

      id = R.id.tvFinish;
      AppCompatTextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws here.
      return new LayoutToolV1SuggestContributionBinding((FrameLayout) rootView, tvContribution,
          tvFinish, tvTip);
    }
    // The resource name makes the error message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
