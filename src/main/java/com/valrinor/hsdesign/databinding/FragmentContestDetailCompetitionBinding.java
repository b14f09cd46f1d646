/*
 * Binds the fragment_contest_detail_competition layout's LinearLayout root and four required child
 * views to typed fields. Both inflate overloads inflate the layout and pass its root to bind. bind
 * finds each child by ID and either builds the binding or throws, naming the first ID it could not
 * find.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.allemex.businessimpl.widget.HSCategoryGroup;
import com.allemex.businessimpl.widget.SwitchLayoutGroup;
import com.valrinor.hsdesign.R;

public final class FragmentContestDetailCompetitionBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout, and the only value getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContestDetailTabContainer;

  @NonNull
  public final SwitchLayoutGroup slgContestDetail;

  @NonNull
  public final HSCategoryGroup tlContestDetailTab;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so bind is the only way to build an instance, and no field is ever null.
   */
  private FragmentContestDetailCompetitionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flContestDetailTabContainer, @NonNull SwitchLayoutGroup slgContestDetail,
      @NonNull HSCategoryGroup tlContestDetailTab, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.flContestDetailTabContainer = flContestDetailTabContainer;
    this.slgContestDetail = slgContestDetail;
    this.tlContestDetailTab = tlContestDetailTab;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContestDetailCompetitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContestDetailCompetitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, which bind needs. The parent is still passed so the root gets layout parameters that
    // suit it.
    View root = inflater.inflate(R.layout.fragment_contest_detail_competition, parent, false);
    // Attaching is done by hand after inflation, so attachToParent true requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContestDetailCompetitionBinding bind(@NonNull View rootView) {
    int id;
      // Each step stores its ID in id before searching, so a break leaves id naming the missing
      // view. Lookups run in the listed order, and only the first absent view is reported.
      missingId: {
      id = R.id.flContestDetailTabContainer;
      FrameLayout flContestDetailTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContestDetailTabContainer == null) {
        break missingId;
      }

      id = R.id.slgContestDetail;
      SwitchLayoutGroup slgContestDetail = ViewBindings.findChildViewById(rootView, id);
      if (slgContestDetail == null) {
        break missingId;
      }

      id = R.id.tlContestDetailTab;
      HSCategoryGroup tlContestDetailTab = ViewBindings.findChildViewById(rootView, id);
      if (tlContestDetailTab == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentContestDetailCompetitionBinding((LinearLayout) rootView,
          flContestDetailTabContainer, slgContestDetail, tlContestDetailTab, viewpager);
    }
    // After a break, getResourceName turns id into a name of the form package:type/entry, so a
    // missing pager gives a message ending in id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
