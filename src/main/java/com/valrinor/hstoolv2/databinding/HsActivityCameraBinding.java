/*
 * Binds the views of the hs_activity_camera layout to typed fields, so callers can reach them
 * without their own id lookups. Both inflate overloads end in bind. It looks up fifteen required
 * child views by id in a fixed order and fails on the first one that is absent. When all are
 * found, the private constructor stores the root and every view in final fields. A binding is
 * therefore either complete, with no null field, or never built, and the layout's top view must be
 * a RelativeLayout.
 */
package com.valrinor.hstoolv2.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valrinor.hstoolv2.R;
import com.valrinor.talvario.helpers.views.TextViewExtended;

public final class HsActivityCameraBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which meets the ViewBinding contract by returning
   * the inflated layout's top view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewExtended btnCapture;

  @NonNull
  public final ImageView flipCameraImg;

  @NonNull
  public final RelativeLayout flipTip;

  @NonNull
  public final ConstraintLayout flipWarnMainRl;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView ivCircle01;

  @NonNull
  public final ImageView ivCircle02;

  @NonNull
  public final ImageView ivCircle03;

  @NonNull
  public final SurfaceView preview;

  @NonNull
  public final RelativeLayout rlTip;

  @NonNull
  public final AppCompatTextView tvBack;

  @NonNull
  public final AppCompatTextView tvNext;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ViewPager2 vpBanner;

  /**
   * Only bind calls this, after it has checked that every argument is non-null, so no field of a
   * built binding holds null.
   */
  private HsActivityCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull TextViewExtended btnCapture, @NonNull ImageView flipCameraImg,
      @NonNull RelativeLayout flipTip, @NonNull ConstraintLayout flipWarnMainRl,
      @NonNull ImageView imgClose, @NonNull ImageView ivCircle01, @NonNull ImageView ivCircle02,
      @NonNull ImageView ivCircle03, @NonNull SurfaceView preview, @NonNull RelativeLayout rlTip,
      @NonNull AppCompatTextView tvBack, @NonNull AppCompatTextView tvNext,
      @NonNull AppCompatTextView tvStart, @NonNull TextView tvTip, @NonNull ViewPager2 vpBanner) {
    this.rootView = rootView;
    this.btnCapture = btnCapture;
    this.flipCameraImg = flipCameraImg;
    this.flipTip = flipTip;
    this.flipWarnMainRl = flipWarnMainRl;
    this.imgClose = imgClose;
    this.ivCircle01 = ivCircle01;
    this.ivCircle02 = ivCircle02;
    this.ivCircle03 = ivCircle03;
    this.preview = preview;
    this.rlTip = rlTip;
    this.tvBack = tvBack;
    this.tvNext = tvNext;
    this.tvStart = tvStart;
    this.tvTip = tvTip;
    this.vpBanner = vpBanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is not attached anywhere and its layout attributes are
   * not resolved against a container; the caller decides where to place it.
   */
  @NonNull
  public static HsActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater.inflate returns the parent rather
    // than the new view when it attaches itself. Passing parent still lets the root's layout
    // attributes be resolved against it, and the view added below is the same one handed to bind.
    View root = inflater.inflate(R.layout.hs_activity_camera, parent, false);
    // A true flag needs a non-null parent here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityCameraBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each step sets id before its lookup, so on a break id names the view that failed. For
      // example, with btnCapture and flipCameraImg found but flipTip absent, the break leaves id
      // equal to R.id.flipTip, and the later lookups never run.
      id = R.id.btnCapture;
      TextViewExtended btnCapture = ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.flipCameraImg;
      ImageView flipCameraImg = ViewBindings.findChildViewById(rootView, id);
      if (flipCameraImg == null) {
        break missingId;
      }

      id = R.id.flipTip;
      RelativeLayout flipTip = ViewBindings.findChildViewById(rootView, id);
      if (flipTip == null) {
        break missingId;
      }

      // The layout's id uses underscores while the field is camel case; only the id has to match
      // the layout.
      id = R.id.flip_warn_main_rl;
      ConstraintLayout flipWarnMainRl = ViewBindings.findChildViewById(rootView, id);
      if (flipWarnMainRl == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.iv_circle_01;
      ImageView ivCircle01 = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle01 == null) {
        break missingId;
      }

      id = R.id.iv_circle_02;
      ImageView ivCircle02 = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle02 == null) {
        break missingId;
      }

      id = R.id.iv_circle_03;
      ImageView ivCircle03 = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle03 == null) {
        break missingId;
      }

      id = R.id.preview;
      SurfaceView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.rl_tip;
      RelativeLayout rlTip = ViewBindings.findChildViewById(rootView, id);
      if (rlTip == null) {
        break missingId;
      }

      id = R.id.tv_back;
      AppCompatTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_next;
      AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_start;
      AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.vp_banner;
      ViewPager2 vpBanner = ViewBindings.findChildViewById(rootView, id);
      if (vpBanner == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a RelativeLayout; any other root type fails
      // here with a ClassCastException instead of the missing-view error.
      return new HsActivityCameraBinding((RelativeLayout) rootView, btnCapture, flipCameraImg,
          flipTip, flipWarnMainRl, imgClose, ivCircle01, ivCircle02, ivCircle03, preview, rlTip,
          tvBack, tvNext, tvStart, tvTip, vpBanner);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
