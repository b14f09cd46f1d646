/*
 * Binds the fragment_v1_contest_contribute_new_design layout, a LinearLayout root with two
 * FrameLayout children and one TUrlImageView, to typed fields. inflate hands the inflated root to
 * bind, which requires all three ids below it and otherwise throws with the name of the first
 * missing one. getRoot returns the same LinearLayout that bind was given.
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

import com.valrinor.hsdesign.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class FragmentV1ContestContributeNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flProContestContributeDesign;

  @NonNull
  public final FrameLayout flProContestContributeEmptyRoomList;

  /**
   * Typed as TUrlImageView, so the view under this id must be that class or a subclass; otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TUrlImageView ivProContestContributeDesign;

  private FragmentV1ContestContributeNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flProContestContributeDesign,
      @NonNull FrameLayout flProContestContributeEmptyRoomList,
      @NonNull TUrlImageView ivProContestContributeDesign) {
    this.rootView = rootView;
    this.flProContestContributeDesign = flProContestContributeDesign;
    this.flProContestContributeEmptyRoomList = flProContestContributeEmptyRoomList;
    this.ivProContestContributeDesign = ivProContestContributeDesign;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentV1ContestContributeNewDesignBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentV1ContestContributeNewDesignBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below so the method returns the binding over this new root. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_v1_contest_contribute_new_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentV1ContestContributeNewDesignBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run from flProContestContributeDesign to flProContestContributeEmptyRoomList to
    // ivProContestContributeDesign, and only the first failure is reported.
    missingId: {
      id = R.id.flProContestContributeDesign;
      FrameLayout flProContestContributeDesign = ViewBindings.findChildViewById(rootView, id);
      if (flProContestContributeDesign == null) {
        break missingId;
      }

      id = R.id.flProContestContributeEmptyRoomList;
      FrameLayout flProContestContributeEmptyRoomList = ViewBindings.findChildViewById(rootView, id);
      if (flProContestContributeEmptyRoomList == null) {
        break missingId;
      }

      id = R.id.ivProContestContributeDesign;
      TUrlImageView ivProContestContributeDesign = ViewBindings.findChildViewById(rootView, id);
      if (ivProContestContributeDesign == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout, matching getRoot.
      return new FragmentV1ContestContributeNewDesignBinding((LinearLayout) rootView,
          flProContestContributeDesign, flProContestContributeEmptyRoomList,
          ivProContestContributeDesign);
    }
    // For example, a missing image view gives a message ending in id/ivProContestContributeDesign.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
