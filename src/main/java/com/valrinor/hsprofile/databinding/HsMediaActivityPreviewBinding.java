/*
 * Holds typed references to the views of the hs_media_activity_preview layout, so callers reach
 * them without repeated lookups. Both inflate overloads end in bind. bind looks up fourteen
 * required child views in a fixed order and passes them, with the root, to the private
 * constructor. Every field is final, so a binding keeps pointing at the views it found when it was
 * built. getRoot hands back the same LinearLayout that bind received. A layout lacking any
 * looked-up id makes bind throw rather than return a partial binding.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.allemex.businessimpl.widget.YStickIndicator;
import com.valrinor.hsprofile.R;
import com.talvario.commonview.FitImmersiveLayout;

public final class HsMediaActivityPreviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is how the ViewBinding contract returns the
   * layout's top-level view.
   */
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
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llFunBottomBar;

  @NonNull
  public final LinearLayout llGenerateVideo;

  @NonNull
  public final LinearLayout llRemoveWatermark;

  @NonNull
  public final View vGenerateVideoShadow;

  @NonNull
  public final View vRemoveWatermarkShadow;

  @NonNull
  public final View vWeightLeft;

  @NonNull
  public final View vWeightRight;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private HsMediaActivityPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull FitImmersiveLayout flFollowerToolbar, @NonNull YStickIndicator indicator,
      @NonNull RelativeLayout indicatorShadow, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llDownload,
      @NonNull LinearLayout llFunBottomBar, @NonNull LinearLayout llGenerateVideo,
      @NonNull LinearLayout llRemoveWatermark, @NonNull View vGenerateVideoShadow,
      @NonNull View vRemoveWatermarkShadow, @NonNull View vWeightLeft, @NonNull View vWeightRight,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.flFollowerToolbar = flFollowerToolbar;
    this.indicator = indicator;
    this.indicatorShadow = indicatorShadow;
    this.ivBack = ivBack;
    this.llDelete = llDelete;
    this.llDownload = llDownload;
    this.llFunBottomBar = llFunBottomBar;
    this.llGenerateVideo = llGenerateVideo;
    this.llRemoveWatermark = llRemoveWatermark;
    this.vGenerateVideoShadow = vGenerateVideoShadow;
    this.vRemoveWatermarkShadow = vRemoveWatermarkShadow;
    this.vWeightLeft = vWeightLeft;
    this.vWeightRight = vWeightRight;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsMediaActivityPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
    // against any container; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsMediaActivityPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root rather than parent; parent
    // still supplies layout params, and attaching is done by hand just below.
    View root = inflater.inflate(R.layout.hs_media_activity_preview, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so if a child is missing the exception comes after root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static HsMediaActivityPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.flFollowerToolbar;
      // findChildViewById returns null when nothing under rootView carries the id; the declared
      // type of the variable fixes the cast, so a view of another class with this id throws
      // ClassCastException.
      FitImmersiveLayout flFollowerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flFollowerToolbar == null) {
        break missingId;
      }

      // Worked case: if indicator is absent, id is R.id.indicator when the break happens, the
      // remaining twelve lookups are skipped, and the message names indicator.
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

      // The layout id is iv_back while the field is ivBack; renaming either side means editing
      // this lookup.
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llDelete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.llDownload;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.llFunBottomBar;
      LinearLayout llFunBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llFunBottomBar == null) {
        break missingId;
      }

      id = R.id.llGenerateVideo;
      LinearLayout llGenerateVideo = ViewBindings.findChildViewById(rootView, id);
      if (llGenerateVideo == null) {
        break missingId;
      }

      id = R.id.llRemoveWatermark;
      LinearLayout llRemoveWatermark = ViewBindings.findChildViewById(rootView, id);
      if (llRemoveWatermark == null) {
        break missingId;
      }

      id = R.id.vGenerateVideoShadow;
      View vGenerateVideoShadow = ViewBindings.findChildViewById(rootView, id);
      if (vGenerateVideoShadow == null) {
        break missingId;
      }

      id = R.id.vRemoveWatermarkShadow;
      View vRemoveWatermarkShadow = ViewBindings.findChildViewById(rootView, id);
      if (vRemoveWatermarkShadow == null) {
        break missingId;
      }

      id = R.id.vWeightLeft;
      View vWeightLeft = ViewBindings.findChildViewById(rootView, id);
      if (vWeightLeft == null) {
        break missingId;
      }

      id = R.id.vWeightRight;
      View vWeightRight = ViewBindings.findChildViewById(rootView, id);
      if (vWeightRight == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // bind accepts only a LinearLayout root; any other root class passes every lookup and then
      // throws ClassCastException at this cast.
      return new HsMediaActivityPreviewBinding((LinearLayout) rootView, flFollowerToolbar,
          indicator, indicatorShadow, ivBack, llDelete, llDownload, llFunBottomBar,
          llGenerateVideo, llRemoveWatermark, vGenerateVideoShadow, vRemoveWatermarkShadow,
          vWeightLeft, vWeightRight, viewpager);
    }
    // Reached only through a break, so id always holds a looked-up id; getResourceName turns that
    // int into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so it propagates out of bind and inflate to whoever asked for the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
