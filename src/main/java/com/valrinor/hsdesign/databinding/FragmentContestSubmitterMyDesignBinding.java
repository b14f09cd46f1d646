/*
 * Binds the fragment_contest_submitter_my_design layout, a LinearLayout root with an
 * HSCategoryGroup named tab and a ViewPager2, to typed fields. inflate produces the root, and bind
 * looks up both children, throwing with the missing ID's resource name if either is absent.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.allemex.businessimpl.widget.HSCategoryGroup;
import com.valrinor.hsdesign.R;

public final class FragmentContestSubmitterMyDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HSCategoryGroup tab;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private; only bind constructs it, after both views are found.
   */
  private FragmentContestSubmitterMyDesignBinding(@NonNull LinearLayout rootView,
      @NonNull HSCategoryGroup tab, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.tab = tab;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContestSubmitterMyDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContestSubmitterMyDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root reaches bind rather than the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_contest_submitter_my_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContestSubmitterMyDesignBinding bind(@NonNull View rootView) {
    int id;
      // tab is checked before viewpager, so when both are missing only tab's ID is reported.
      missingId: {
      id = R.id.tab;
      HSCategoryGroup tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; a root of any other type throws
      // ClassCastException.
      return new FragmentContestSubmitterMyDesignBinding((LinearLayout) rootView, tab, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
