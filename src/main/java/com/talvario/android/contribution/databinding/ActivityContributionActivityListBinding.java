/*
 * Binds the contribution activity list layout. inflate builds the tree from
 * R.layout.activity_contribution_activity_list without attaching it and optionally adds it to the
 * parent; bind then finds four required views by ID and wraps them with the LinearLayout root. A
 * missing view stops binding with a NullPointerException naming its resource.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.talvario.android.contribution.R;
import com.talvario.commonview.DesignerTabLayout;
import com.talvario.commonview.FitImmersiveLayout;

public final class ActivityContributionActivityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FitImmersiveLayout fflTop;

  /**
   * Bound from R.id.ivBack, an ID that does not match the field name.
   */
  @NonNull
  public final ImageView backButton;

  /**
   * Bound from R.id.tablayout in lower case, unlike the R.id.tabLayout used by the mixscene
   * publish binding.
   */
  @NonNull
  public final DesignerTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityContributionActivityListBinding(@NonNull LinearLayout rootView,
      @NonNull FitImmersiveLayout fflTop, @NonNull ImageView backButton,
      @NonNull DesignerTabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.fflTop = fflTop;
    this.backButton = backButton;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContributionActivityListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContributionActivityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_contribution_activity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContributionActivityListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    int id;
    missingId: {
      id = R.id.ffl_top;
      FitImmersiveLayout fflTop = rootView.findViewById(id);
      if (fflTop == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tablayout;
      DesignerTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root passed to bind must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityContributionActivityListBinding((LinearLayout) rootView, fflTop, backButton,
          tabLayout, viewPager);
    }
    // id holds the ID of the lookup that broke out; for example, it is R.id.viewpager when only
    // the pager is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
