/*
 * Gives typed access to the eight required child views of
 * R.layout.hs_layout_item_new_hope_contest. inflate creates the view tree, and bind finds each
 * child by ID and rejects a tree missing any of them. Only bind can construct an instance, so
 * callers can rely on every public field being set.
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

public final class HsLayoutItemNewHopeContestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public final TextView tvNameShadow;

  /**
   * Only bind calls this, after confirming all eight views exist.
   */
  private HsLayoutItemNewHopeContestBinding(@NonNull LinearLayout rootView,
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
  public static HsLayoutItemNewHopeContestBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: null parent and no attaching, so the caller places the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsLayoutItemNewHopeContestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; attaching happens below through addView. When
    // attachToParent is true with a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.hs_layout_item_new_hope_contest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsLayoutItemNewHopeContestBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can still read which ID failed. The
    // first null lookup breaks out, so later views are never searched.
    int id;
    missingId: {
      id = R.id.flBg;
      // Returns null when no view below rootView has this ID; the root itself is not matched.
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

      // All lookups succeeded. The root is cast to LinearLayout here, and any other root type
      // throws ClassCastException.
      return new HsLayoutItemNewHopeContestBinding((LinearLayout) rootView, flBg, image, imgBar,
          ivToolLimit, statusView, tvCount, tvName, tvNameShadow);
    }
    // Converts the failing ID into its package:id/entry name so the NullPointerException names the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
