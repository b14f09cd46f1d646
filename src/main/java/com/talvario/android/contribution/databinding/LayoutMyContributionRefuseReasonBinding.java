/*
 * Binds layout_my_contribution_refuse_reason, a LinearLayout holding a close icon and an inner
 * LinearLayout with a text view. Both inflate overloads end in bind. The one-argument form
 * forwards with no parent and no attachment. The three-argument form inflates the tree detached,
 * optionally adds it to parent, and then resolves the three children by id.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;

public final class LayoutMyContributionRefuseReasonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivMyContributionRefuseReasonClose;

  @NonNull
  public final LinearLayout llMyContributionRefuseReason;

  @NonNull
  public final AppCompatTextView tvMyContributionRefuseReason;

  private LayoutMyContributionRefuseReasonBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivMyContributionRefuseReasonClose,
      @NonNull LinearLayout llMyContributionRefuseReason,
      @NonNull AppCompatTextView tvMyContributionRefuseReason) {
    this.rootView = rootView;
    this.ivMyContributionRefuseReasonClose = ivMyContributionRefuseReasonClose;
    this.llMyContributionRefuseReason = llMyContributionRefuseReason;
    this.tvMyContributionRefuseReason = tvMyContributionRefuseReason;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyContributionRefuseReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the layout_
    // attributes on the root are dropped until a container gives the view new params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMyContributionRefuseReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater itself never attaches the view;
    // attachment depends only on the flag checked below.
    View root = inflater.inflate(R.layout.layout_my_contribution_refuse_reason, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException. The
    // one-argument overload avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyContributionRefuseReasonBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order is close icon, inner row, reason text. The first one not found ends the
      // search, and its id is the one reported.
      id = R.id.ivMyContributionRefuseReasonClose;
      AppCompatImageView ivMyContributionRefuseReasonClose = rootView.findViewById(id);
      if (ivMyContributionRefuseReasonClose == null) {
        break missingId;
      }

      id = R.id.llMyContributionRefuseReason;
      LinearLayout llMyContributionRefuseReason = rootView.findViewById(id);
      if (llMyContributionRefuseReason == null) {
        break missingId;
      }

      id = R.id.tvMyContributionRefuseReason;
      AppCompatTextView tvMyContributionRefuseReason = rootView.findViewById(id);
      if (tvMyContributionRefuseReason == null) {
        break missingId;
      }

      // The outer root must itself be a LinearLayout, separate from the inner
      // llMyContributionRefuseReason, or this cast fails.
      return new LayoutMyContributionRefuseReasonBinding((LinearLayout) rootView,
          ivMyContributionRefuseReasonClose, llMyContributionRefuseReason,
          tvMyContributionRefuseReason);
    }
    // The message names the missing child by its resource name rather than by its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
