/*
 * Keeps typed references to seven child views of the layout_web_design_floor_plan layout, under a
 * LinearLayout root. The children are an HSSquareContainer, a ViewPager2 with a
 * DesignBannerIndicator, a nested LinearLayout and three text views. Both inflate methods pass the
 * inflated root to bind. bind looks up the children by id in a fixed order and builds the binding
 * only when all seven are present, or else throws an error that names the first missing id.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.allemex.businessimpl.widget.DesignBannerIndicator;
import com.allemex.businessimpl.widget.HSSquareContainer;
import com.valrinor.hscommunity.R;

public final class LayoutWebDesignFloorPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HSSquareContainer floorPlanImage;

  @NonNull
  public final ViewPager2 fpViewPager;

  @NonNull
  public final DesignBannerIndicator indicator;

  @NonNull
  public final LinearLayout llFloorPlan;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvFloorPlanDesc;

  @NonNull
  public final TextView tvShowCaseTitle;

  /**
   * Private, so instances only come from bind, with all seven views already checked for null.
   */
  private LayoutWebDesignFloorPlanBinding(@NonNull LinearLayout rootView,
      @NonNull HSSquareContainer floorPlanImage, @NonNull ViewPager2 fpViewPager,
      @NonNull DesignBannerIndicator indicator, @NonNull LinearLayout llFloorPlan,
      @NonNull TextView tvArea, @NonNull TextView tvFloorPlanDesc,
      @NonNull TextView tvShowCaseTitle) {
    this.rootView = rootView;
    this.floorPlanImage = floorPlanImage;
    this.fpViewPager = fpViewPager;
    this.indicator = indicator;
    this.llFloorPlan = llFloorPlan;
    this.tvArea = tvArea;
    this.tvFloorPlanDesc = tvFloorPlanDesc;
    this.tvShowCaseTitle = tvShowCaseTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebDesignFloorPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebDesignFloorPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout parameters during inflation. It is added to by
    // hand only when attachToParent is true, and in that case it must not be null.
    View root = inflater.inflate(R.layout.layout_web_design_floor_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebDesignFloorPlanBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.floorPlanImage;
      // The type comes from the variable, so a view with this id that is not an HSSquareContainer
      // throws ClassCastException instead of reaching the missing-view path.
      HSSquareContainer floorPlanImage = ViewBindings.findChildViewById(rootView, id);
      if (floorPlanImage == null) {
        break missingId;
      }

      id = R.id.fpViewPager;
      ViewPager2 fpViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fpViewPager == null) {
        break missingId;
      }

      id = R.id.indicator;
      DesignBannerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.llFloorPlan;
      LinearLayout llFloorPlan = ViewBindings.findChildViewById(rootView, id);
      if (llFloorPlan == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvFloorPlanDesc;
      TextView tvFloorPlanDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFloorPlanDesc == null) {
        break missingId;
      }

      id = R.id.tvShowCaseTitle;
      TextView tvShowCaseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShowCaseTitle == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout; any other type throws ClassCastException.
      return new LayoutWebDesignFloorPlanBinding((LinearLayout) rootView, floorPlanImage,
          fpViewPager, indicator, llFloorPlan, tvArea, tvFloorPlanDesc, tvShowCaseTitle);
    }
    // For example, if floorPlanImage and fpViewPager are found but indicator is not, id is
    // R.id.indicator and the message ends in "id/indicator". The last four lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
