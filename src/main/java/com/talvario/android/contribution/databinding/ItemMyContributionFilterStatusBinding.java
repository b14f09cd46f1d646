/*
 * Binds a filter-status list item whose ConstraintLayout root holds one AppCompatTextView. inflate
 * produces the view and passes it to bind, which either returns the binding or throws naming the
 * missing id.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;

public final class ItemMyContributionFilterStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView statusItemText;

  private ItemMyContributionFilterStatusBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView statusItemText) {
    this.rootLayout = rootLayout;
    this.statusItemText = statusItemText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemMyContributionFilterStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. If attachToParent is true, the view is added
    // afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_contribution_filter_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyContributionFilterStatusBinding bind(@NonNull View rootView) {
    // With a single lookup, a break can only leave id at tvMyContributionFilterStatusItem, so that
    // is the only name the exception can report.
    int id;
    missingId: {
      id = R.id.tvMyContributionFilterStatusItem;
      AppCompatTextView statusItemText = (AppCompatTextView) rootView.findViewById(id);
      if (statusItemText == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws ClassCastException after the
      // text view was found.
      return new ItemMyContributionFilterStatusBinding((ConstraintLayout) rootView, statusItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
