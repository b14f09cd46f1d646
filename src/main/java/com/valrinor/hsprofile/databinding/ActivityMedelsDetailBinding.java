/*
 * Binds the activity_medels_detail layout, whose root is a RelativeLayout, to nine child views
 * found by id. These include a CoverFlowViewPager, a DesignBannerIndicator, a close icon, a share
 * row and four text views. Inflation goes through inflate into bind, and bind is also usable on a
 * root view inflated elsewhere. Each lookup must succeed before the instance is built; the first
 * one that fails stops binding and throws a NullPointerException naming that id.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.widget.DesignBannerIndicator;
import com.valrinor.hsprofile.R;
import com.valrinor.hsprofile.widget.CoverFlowViewPager;

public final class ActivityMedelsDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoverFlowViewPager cover;

  @NonNull
  public final ConstraintLayout flToolbar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final DesignBannerIndicator vIndicator;

  /**
   * Private, so the only instances come from bind, with all nine views already verified as
   * present.
   */
  private ActivityMedelsDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull CoverFlowViewPager cover, @NonNull ConstraintLayout flToolbar,
      @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llShare,
      @NonNull TextView tvDetail, @NonNull TextView tvName, @NonNull TextView tvShare,
      @NonNull TextView tvTime, @NonNull DesignBannerIndicator vIndicator) {
    this.rootView = rootView;
    this.cover = cover;
    this.flToolbar = flToolbar;
    this.ivClose = ivClose;
    this.llShare = llShare;
    this.tvDetail = tvDetail;
    this.tvName = tvName;
    this.tvShare = tvShare;
    this.tvTime = tvTime;
    this.vIndicator = vIndicator;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers get layout-specific methods without
   * a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedelsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so nothing is added to any view tree
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedelsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, even when a parent is given; the parent only supplies
    // layout params, and the branch below decides on attaching.
    View root = inflater.inflate(R.layout.activity_medels_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedelsDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Checks run top to bottom from cover to vIndicator; when several views are missing, only the
    // first in this sequence is reported.
    missingId: {
      id = R.id.cover;
      CoverFlowViewPager cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.flToolbar;
      ConstraintLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This is the last check, so a missing vIndicator is reported only if all eight earlier
      // views were found.
      id = R.id.vIndicator;
      DesignBannerIndicator vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if the layout's top element
      // is a different type, even though every child lookup passed.
      return new ActivityMedelsDetailBinding((RelativeLayout) rootView, cover, flToolbar, ivClose,
          llShare, tvDetail, tvName, tvShare, tvTime, vIndicator);
    }
    // id is the value assigned just before the null lookup that caused the break; getResourceName
    // turns it into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
