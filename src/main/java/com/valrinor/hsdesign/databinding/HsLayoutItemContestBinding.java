/*
 * Binds the ten child views of the hs_layout_item_contest layout to public fields, under a
 * LinearLayout root. Both inflate overloads inflate the layout without attaching it, optionally
 * add it to a parent, and then call bind. bind searches for each view by ID in declaration order.
 * It calls the private constructor only when all ten are present. Otherwise it throws a
 * NullPointerException that names the first ID it could not find.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;
import com.valrinor.hsdesign.widget.HSContestStatusView;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class HsLayoutItemContestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flBg;

  @NonNull
  public final TUrlImageView image;

  @NonNull
  public final TUrlImageView imgBar;

  @NonNull
  public final AppCompatImageView ivToolLimit;

  @NonNull
  public final FrameLayout selected;

  @NonNull
  public final HSContestStatusView statusView;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final AppCompatTextView tvView;

  private HsLayoutItemContestBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flBg,
      @NonNull TUrlImageView image, @NonNull TUrlImageView imgBar,
      @NonNull AppCompatImageView ivToolLimit, @NonNull FrameLayout selected,
      @NonNull HSContestStatusView statusView, @NonNull TextView tvCount, @NonNull TextView tvName,
      @NonNull AppCompatTextView tvSubmit, @NonNull AppCompatTextView tvView) {
    this.rootView = rootView;
    this.flBg = flBg;
    this.image = image;
    this.imgBar = imgBar;
    this.ivToolLimit = ivToolLimit;
    this.selected = selected;
    this.statusView = statusView;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvSubmit = tvSubmit;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsLayoutItemContestBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form equal to inflate(inflater, null, false); the result is not added to any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsLayoutItemContestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but never attaching lets the parent supply layout params while
    // inflate still returns the layout root.
    View root = inflater.inflate(R.layout.hs_layout_item_contest, parent, false);
    // With true, parent must be non-null; the view is added as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsLayoutItemContestBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be reported.
    int id;
    // The ten lookups run in the order fixed by the code, and that order decides which ID is
    // reported when several are absent.
    missingId: {
      id = R.id.flBg;
      FrameLayout flBg = ViewBindings.findChildViewById(rootView, id);
      if (flBg == null) {
        break missingId;
      }

      id = R.id.image;
      TUrlImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgBar;
      // Example: if flBg and image are found but imgBar is not, id stays R.id.imgBar, the seven
      // later lookups never run, and the message names imgBar.
      TUrlImageView imgBar = ViewBindings.findChildViewById(rootView, id);
      if (imgBar == null) {
        break missingId;
      }

      id = R.id.ivToolLimit;
      AppCompatImageView ivToolLimit = ViewBindings.findChildViewById(rootView, id);
      if (ivToolLimit == null) {
        break missingId;
      }

      id = R.id.selected;
      FrameLayout selected = ViewBindings.findChildViewById(rootView, id);
      if (selected == null) {
        break missingId;
      }

      id = R.id.statusView;
      HSContestStatusView statusView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvSubmit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvView;
      AppCompatTextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      // All ten references are non-null at this point, which is what the @NonNull field
      // annotations rely on.
      return new HsLayoutItemContestBinding((LinearLayout) rootView, flBg, image, imgBar,
          ivToolLimit, selected, statusView, tvCount, tvName, tvSubmit, tvView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message prefix plus the resolved resource name is the whole error text; no cause is
    // attached.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
