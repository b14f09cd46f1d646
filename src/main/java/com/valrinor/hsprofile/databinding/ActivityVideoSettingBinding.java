/*
 * Gives typed access to the views of the activity_video_setting layout, so callers can reach them
 * without their own lookups. Either inflate overload inflates that layout and passes its root to
 * bind. bind finds each of the 24 child views by id in a fixed order and hands them, with the root
 * cast to LinearLayout, to the private constructor. bind throws at the first id it cannot find, so
 * any instance that exists has every field filled. An instance only stores these references and
 * does no further work.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ActivityVideoSettingBinding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts it to LinearLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clOriginal;

  @NonNull
  public final ConstraintLayout flToolbar;

  @NonNull
  public final AppCompatImageView ivFollowingClose;

  /**
   * Unlike the other image view here, this field's type comes from an external UI library, so the
   * layout must declare that exact class for the typed lookup in bind to succeed.
   */
  @NonNull
  public final TUrlImageView ivOriginal;

  @NonNull
  public final LinearLayout llAspectRatio;

  @NonNull
  public final LinearLayout llOriginal;

  @NonNull
  public final LinearLayout llRatio;

  @NonNull
  public final LinearLayout llResolution540p;

  @NonNull
  public final LinearLayout llResolution720p;

  @NonNull
  public final LinearLayout llRv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvBenefitAmount;

  @NonNull
  public final TextView tvBenefitUse;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvResolution540Remaining;

  @NonNull
  public final TextView tvResolution540p;

  @NonNull
  public final TextView tvResolution720Remaining;

  @NonNull
  public final TextView tvResolution720p;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final AppCompatTextView tvTitleSmall;

  @NonNull
  public final View vRatioCenter;

  @NonNull
  public final View vRatioLeft;

  @NonNull
  public final View vRatioRight;

  private ActivityVideoSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clOriginal, @NonNull ConstraintLayout flToolbar,
      @NonNull AppCompatImageView ivFollowingClose, @NonNull TUrlImageView ivOriginal,
      @NonNull LinearLayout llAspectRatio, @NonNull LinearLayout llOriginal,
      @NonNull LinearLayout llRatio, @NonNull LinearLayout llResolution540p,
      @NonNull LinearLayout llResolution720p, @NonNull LinearLayout llRv, @NonNull RecyclerView rv,
      @NonNull TextView tvBenefitAmount, @NonNull TextView tvBenefitUse, @NonNull TextView tvBuy,
      @NonNull TextView tvExport, @NonNull TextView tvResolution540Remaining,
      @NonNull TextView tvResolution540p, @NonNull TextView tvResolution720Remaining,
      @NonNull TextView tvResolution720p, @NonNull TextView tvTip,
      @NonNull AppCompatTextView tvTitleSmall, @NonNull View vRatioCenter, @NonNull View vRatioLeft,
      @NonNull View vRatioRight) {
    this.rootView = rootView;
    this.clOriginal = clOriginal;
    this.flToolbar = flToolbar;
    this.ivFollowingClose = ivFollowingClose;
    this.ivOriginal = ivOriginal;
    this.llAspectRatio = llAspectRatio;
    this.llOriginal = llOriginal;
    this.llRatio = llRatio;
    this.llResolution540p = llResolution540p;
    this.llResolution720p = llResolution720p;
    this.llRv = llRv;
    this.rv = rv;
    this.tvBenefitAmount = tvBenefitAmount;
    this.tvBenefitUse = tvBenefitUse;
    this.tvBuy = tvBuy;
    this.tvExport = tvExport;
    this.tvResolution540Remaining = tvResolution540Remaining;
    this.tvResolution540p = tvResolution540p;
    this.tvResolution720Remaining = tvResolution720Remaining;
    this.tvResolution720p = tvResolution720p;
    this.tvTip = tvTip;
    this.tvTitleSmall = tvTitleSmall;
    this.vRatioCenter = vRatioCenter;
    this.vRatioLeft = vRatioLeft;
    this.vRatioRight = vRatioRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was passed to bind, which the caller must place into a window or
    // hierarchy itself unless inflate attached it.
    return rootView;
  }

  @NonNull
  public static ActivityVideoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a parent and is not
    // attached anywhere; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true, so the inflater returns the
    // layout's own root rather than parent, and parent only supplies layout params; attaching is
    // done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_video_setting, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view still throws, but only after the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id into id before searching, so when a null result breaks out of the
    // missingId block, id still holds the first view that could not be found, in the order listed
    // here; the return at the end of the block is reached only when all 24 lookups succeed.
    missingId: {
      id = R.id.clOriginal;
      // findChildViewById is generic, so its result is cast to each declared type at assignment; a
      // view with the right id but the wrong class throws a ClassCastException here instead of
      // taking the missing-id path.
      ConstraintLayout clOriginal = ViewBindings.findChildViewById(rootView, id);
      if (clOriginal == null) {
        break missingId;
      }

      id = R.id.flToolbar;
      ConstraintLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.ivFollowingClose;
      AppCompatImageView ivFollowingClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowingClose == null) {
        break missingId;
      }

      id = R.id.ivOriginal;
      TUrlImageView ivOriginal = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginal == null) {
        break missingId;
      }

      id = R.id.llAspectRatio;
      LinearLayout llAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (llAspectRatio == null) {
        break missingId;
      }

      id = R.id.llOriginal;
      LinearLayout llOriginal = ViewBindings.findChildViewById(rootView, id);
      if (llOriginal == null) {
        break missingId;
      }

      id = R.id.llRatio;
      LinearLayout llRatio = ViewBindings.findChildViewById(rootView, id);
      if (llRatio == null) {
        break missingId;
      }

      id = R.id.llResolution540p;
      LinearLayout llResolution540p = ViewBindings.findChildViewById(rootView, id);
      if (llResolution540p == null) {
        break missingId;
      }

      id = R.id.llResolution720p;
      LinearLayout llResolution720p = ViewBindings.findChildViewById(rootView, id);
      if (llResolution720p == null) {
        break missingId;
      }

      id = R.id.llRv;
      LinearLayout llRv = ViewBindings.findChildViewById(rootView, id);
      if (llRv == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvBenefitAmount;
      TextView tvBenefitAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitAmount == null) {
        break missingId;
      }

      id = R.id.tvBenefitUse;
      TextView tvBenefitUse = ViewBindings.findChildViewById(rootView, id);
      if (tvBenefitUse == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tvExport;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tvResolution540Remaining;
      TextView tvResolution540Remaining = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution540Remaining == null) {
        break missingId;
      }

      id = R.id.tvResolution540p;
      TextView tvResolution540p = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution540p == null) {
        break missingId;
      }

      id = R.id.tvResolution720Remaining;
      TextView tvResolution720Remaining = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution720Remaining == null) {
        break missingId;
      }

      id = R.id.tvResolution720p;
      TextView tvResolution720p = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution720p == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvTitleSmall;
      AppCompatTextView tvTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSmall == null) {
        break missingId;
      }

      id = R.id.vRatioCenter;
      View vRatioCenter = ViewBindings.findChildViewById(rootView, id);
      if (vRatioCenter == null) {
        break missingId;
      }

      id = R.id.vRatioLeft;
      View vRatioLeft = ViewBindings.findChildViewById(rootView, id);
      if (vRatioLeft == null) {
        break missingId;
      }

      id = R.id.vRatioRight;
      View vRatioRight = ViewBindings.findChildViewById(rootView, id);
      if (vRatioRight == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a missing child is reported before a
      // root of the wrong type would be.
      return new ActivityVideoSettingBinding((LinearLayout) rootView, clOriginal, flToolbar,
          ivFollowingClose, ivOriginal, llAspectRatio, llOriginal, llRatio, llResolution540p,
          llResolution720p, llRv, rv, tvBenefitAmount, tvBenefitUse, tvBuy, tvExport,
          tvResolution540Remaining, tvResolution540p, tvResolution720Remaining, tvResolution720p,
          tvTip, tvTitleSmall, vRatioCenter, vRatioLeft, vRatioRight);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only by a break; failing at bind time exposes a mismatch between this class and the
    // layout at once, instead of later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
