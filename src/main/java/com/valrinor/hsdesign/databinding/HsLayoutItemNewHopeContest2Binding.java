/*
 * Binds the nine child views of hs_layout_item_new_hope_contest_2, under a LinearLayout root, to
 * public fields. Either inflate overload inflates the layout, adds it to the parent on request,
 * and hands the root to bind. bind finds each view by ID in a fixed order and constructs the
 * binding only if all nine are present. Otherwise it throws a NullPointerException that names the
 * first missing ID. Its fields and lookup order are the same as in the _1 and _3 bindings; only
 * the layout resource differs.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;
import com.valrinor.hsdesign.widget.HSContestStatusNewHopeView;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class HsLayoutItemNewHopeContest2Binding implements ViewBinding {
  /**
   * Exposed only through getRoot; the cast in bind means the root view passed in must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as ConstraintLayout, so the view with this ID in the _2 layout must be of that class,
   * or bind fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout flBg;

  @NonNull
  public final TUrlImageView image;

  @NonNull
  public final TUrlImageView imgBar;

  @NonNull
  public final AppCompatImageView ivToolLimit;

  @NonNull
  public final HSContestStatusNewHopeView statusView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  /**
   * Resolved last of the nine, so its absence is reported only when the eight earlier views exist.
   */
  @NonNull
  public final TextView tvNameShadow;

  private HsLayoutItemNewHopeContest2Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout flBg, @NonNull TUrlImageView image, @NonNull TUrlImageView imgBar,
      @NonNull AppCompatImageView ivToolLimit, @NonNull HSContestStatusNewHopeView statusView,
      @NonNull TextView tvCount, @NonNull TextView tvName, @NonNull TextView tvNameShadow) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.image = image;
    this.imgBar = imgBar;
    this.ivToolLimit = ivToolLimit;
    this.statusView = statusView;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvNameShadow = tvNameShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsLayoutItemNewHopeContest2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is detached and has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsLayoutItemNewHopeContest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so the inflated root, not the parent, comes back for bind to
    // search.
    View root = inflater.inflate(R.layout.hs_layout_item_new_hope_contest_2, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so it may be null only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsLayoutItemNewHopeContest2Binding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be reported.
    int id;
    // Any failed lookup jumps past the return, carrying its ID in id to the error path.
    missingId: {
      id = R.id.flBg;
      ConstraintLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.image;
      TUrlImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgBar;
      TUrlImageView imgBar = ViewBindings.findChildViewById(rootView, id);
      if (imgBar == null) {
        break missingId;
      }

      id = R.id.ivToolLimit;
      AppCompatImageView ivToolLimit = ViewBindings.findChildViewById(rootView, id);
      if (ivToolLimit == null) {
        break missingId;
      }

      id = R.id.statusView;
      HSContestStatusNewHopeView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // Example: if the first five views are found but tvCount is not, id equals R.id.tvCount and
      // tvName and tvNameShadow are never looked up.
      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameShadow;
      TextView tvNameShadow = ViewBindings.findChildViewById(rootView, id);
      if (tvNameShadow == null) {
        break missingId;
      }

      // All nine references are non-null here, matching the @NonNull annotations on the fields.
      return new HsLayoutItemNewHopeContest2Binding((LinearLayout) rootView, flBg, image, imgBar,
          ivToolLimit, statusView, tvCount, tvName, tvNameShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the resolved name of the first absent ID and no cause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
