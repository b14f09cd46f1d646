/*
 * Binds the preview screen's layout to typed view references. Callers either inflate the layout
 * resource, which hands the new root to bind, or call bind on a root they already have. bind finds
 * eight required children by ID in a fixed order and throws a NullPointerException naming the
 * first one absent, so a returned binding never holds a null view. All references are final and
 * set once.
 */
package com.valrinor.hstoolv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.allemex.businessimpl.widget.YStickIndicator;
import com.valrinor.hstoolv2.R;
import com.talvario.commonview.FitImmersiveLayout;

public final class HsActivityPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FitImmersiveLayout flFollowerToolbar;

  @NonNull
  public final YStickIndicator indicator;

  @NonNull
  public final RelativeLayout indicatorShadow;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final LinearLayout llDel;

  @NonNull
  public final RelativeLayout rlDel;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so every instance has passed bind's null checks.
   */
  private HsActivityPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull FitImmersiveLayout flFollowerToolbar, @NonNull YStickIndicator indicator,
      @NonNull RelativeLayout indicatorShadow, @NonNull AppCompatImageView ivBack,
      @NonNull ImageView ivDel, @NonNull LinearLayout llDel, @NonNull RelativeLayout rlDel,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.flFollowerToolbar = flFollowerToolbar;
    this.indicator = indicator;
    this.indicatorShadow = indicatorShadow;
    this.ivBack = ivBack;
    this.ivDel = ivDel;
    this.llDel = llDel;
    this.rlDel = rlDel;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the result is the layout's own root rather than parent
    // and can go straight to bind; a non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.hs_activity_preview, parent, false);
    // Passing true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityPreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id still naming the missing view; for example,
    // a tree without R.id.indicator leaves id equal to R.id.indicator and skips the six lookups
    // after it.
    missingId: {
      id = R.id.flFollowerToolbar;
      FitImmersiveLayout flFollowerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flFollowerToolbar == null) {
        break missingId;
      }

      id = R.id.indicator;
      YStickIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicatorShadow;
      RelativeLayout indicatorShadow = ViewBindings.findChildViewById(rootView, id);
      if (indicatorShadow == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.ll_del;
      LinearLayout llDel = ViewBindings.findChildViewById(rootView, id);
      if (llDel == null) {
        break missingId;
      }

      id = R.id.rl_del;
      RelativeLayout rlDel = ViewBindings.findChildViewById(rootView, id);
      if (rlDel == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new HsActivityPreviewBinding((LinearLayout) rootView, flFollowerToolbar, indicator,
          indicatorShadow, ivBack, ivDel, llDel, rlDel, viewpager);
    }
    // getResourceName returns the full package:type/entry name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
