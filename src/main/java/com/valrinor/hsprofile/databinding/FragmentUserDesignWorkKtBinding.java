/*
 * Gives typed access to the views of the fragment_user_design_work_kt layout so callers don't
 * repeat id lookups. inflate builds the view tree and passes it to bind, or a caller can run bind
 * on an existing tree. bind resolves every child id in a fixed order and calls the private
 * constructor only after all are found, so each public field is non-null once an instance exists.
 * The first id that can't be found ends the call with a NullPointerException naming it.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.allemex.businessimpl.widget.HSCategoryGroup;
import com.valrinor.hsprofile.R;

public final class FragmentUserDesignWorkKtBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so a root of any
   * other class throws ClassCastException, but only after all seven lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContestFilterPopContainer;

  @NonNull
  public final LinearLayout llNewTab;

  @NonNull
  public final RecyclerView rvContestDropDownFilterTag;

  @NonNull
  public final HSCategoryGroup tlContestDetailTab;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvDrafts;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentUserDesignWorkKtBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContestFilterPopContainer, @NonNull LinearLayout llNewTab,
      @NonNull RecyclerView rvContestDropDownFilterTag, @NonNull HSCategoryGroup tlContestDetailTab,
      @NonNull View topView, @NonNull TextView tvDrafts, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.flContestFilterPopContainer = flContestFilterPopContainer;
    this.llNewTab = llNewTab;
    this.rvContestDropDownFilterTag = rvContestDropDownFilterTag;
    this.tlContestDetailTab = tlContestDetailTab;
    this.topView = topView;
    this.tvDrafts = tvDrafts;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserDesignWorkKtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserDesignWorkKtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here: parent only supplies the root's layout params, and attaching is
    // done by hand below. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_design_work_kt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing view throws while the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUserDesignWorkKtBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; its id is reported below.
    int id;
    // Lookups run in the order written and id always holds the one last tried. If both tvDrafts
    // and viewpager are absent, only tvDrafts is reported.
    missingId: {
      id = R.id.flContestFilterPopContainer;
      FrameLayout flContestFilterPopContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContestFilterPopContainer == null) {
        break missingId;
      }

      id = R.id.llNewTab;
      LinearLayout llNewTab = ViewBindings.findChildViewById(rootView, id);
      if (llNewTab == null) {
        break missingId;
      }

      id = R.id.rvContestDropDownFilterTag;
      RecyclerView rvContestDropDownFilterTag = ViewBindings.findChildViewById(rootView, id);
      if (rvContestDropDownFilterTag == null) {
        break missingId;
      }

      id = R.id.tlContestDetailTab;
      HSCategoryGroup tlContestDetailTab = ViewBindings.findChildViewById(rootView, id);
      if (tlContestDetailTab == null) {
        break missingId;
      }

      id = R.id.topView;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tvDrafts;
      TextView tvDrafts = ViewBindings.findChildViewById(rootView, id);
      if (tvDrafts == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new FragmentUserDesignWorkKtBinding((ConstraintLayout) rootView,
          flContestFilterPopContainer, llNewTab, rvContestDropDownFilterTag, tlContestDetailTab,
          topView, tvDrafts, viewpager);
    }
    // Reached only through a break. getResourceName turns the integer into a package:type/entry
    // name ending in, for example, id/viewpager, so the message names the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
