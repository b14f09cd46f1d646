/*
 * Binds the contribution-success layout, a FrameLayout root with three text views (a design link,
 * a description and an OK action), to typed fields. inflate builds the tree from
 * R.layout.layout_tool_v1_contribution_success and defers to bind, which resolves the three
 * children in order. bind returns a binding only if it finds every child; the first failed lookup
 * ends the search with an exception that names that view's resource ID.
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

public final class LayoutToolV1ContributionSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvCheckMyDesign;

  @NonNull
  public final AppCompatTextView tvContributeSuccessDesc;

  @NonNull
  public final AppCompatTextView tvOk;

  private LayoutToolV1ContributionSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvCheckMyDesign,
      @NonNull AppCompatTextView tvContributeSuccessDesc, @NonNull AppCompatTextView tvOk) {
    this.rootView = rootView;
    this.tvCheckMyDesign = tvCheckMyDesign;
    this.tvContributeSuccessDesc = tvContributeSuccessDesc;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolV1ContributionSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching. The returned root has no
    // parent-derived layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolV1ContributionSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching, when requested, happens in the next
    // step, so a null parent must not be combined with attachToParent true.
    View root = inflater.inflate(R.layout.layout_tool_v1_contribution_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolV1ContributionSuccessBinding bind(@NonNull View rootView) {
    int id;
    // If tvContributeSuccessDesc is absent, the block breaks before tvOk is looked up, and the
    // thrown message reports tvContributeSuccessDesc even if tvOk is also absent.
    missingId: {
      id = R.id.tvCheckMyDesign;
      AppCompatTextView tvCheckMyDesign = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckMyDesign == null) {
        break missingId;
      }

      id = R.id.tvContributeSuccessDesc;
      AppCompatTextView tvContributeSuccessDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvContributeSuccessDesc == null) {
        break missingId;
      }

      id = R.id.tvOk;
      AppCompatTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // bind throws ClassCastException rather than the missing-view error if the root is not a
      // FrameLayout.
      return new LayoutToolV1ContributionSuccessBinding((FrameLayout) rootView, tvCheckMyDesign,
          tvContributeSuccessDesc, tvOk);
    }
    // Turns the failing integer ID into its full resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
