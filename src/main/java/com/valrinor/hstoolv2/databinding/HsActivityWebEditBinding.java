/*
 * Gives typed, non-null access to the views with IDs in the hs_activity_web_edit layout, so
 * callers use final fields instead of looking views up by ID. Both inflate overloads inflate the
 * layout and pass the result to bind, and bind is the only place an instance is built. bind looks
 * up every ID in a fixed order and calls the private constructor only when all of them are found.
 * If any ID is absent, it throws instead, so no instance ever holds a null field. The root view
 * handed to bind must be a LinearLayout, because bind casts it to one.
 */
package com.valrinor.hstoolv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.allemex.businessimpl.widget.DesignBannerIndicator;
import com.allemex.businessimpl.widget.HSSquareContainer;
import com.valrinor.hstoolv2.R;
import com.valrinor.hstoolv2.publish.view.HashTagView;
import com.valrinor.hstoolv2.publish.view.PublishTagItemView;
import com.talvario.commonview.FitImmersiveLayout;
import com.talvario.commonview.FlowLabelLayout;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class HsActivityWebEditBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to LinearLayout. getRoot returns it, and it is the only
   * field that is not found by an ID lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child LinearLayout with ID content, separate from rootView. bind finds it inside the root
   * rather than using the root itself.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etFpDescription;

  @NonNull
  public final EditText etLocation;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final FitImmersiveLayout flFollowerToolbar;

  @NonNull
  public final HSSquareContainer floorPlanImage;

  @NonNull
  public final ViewPager2 fpViewPager;

  @NonNull
  public final HashTagView hashTagLayout;

  @NonNull
  public final AppCompatImageView imgContestIcon;

  @NonNull
  public final AppCompatImageView imgContestSelect;

  @NonNull
  public final DesignBannerIndicator indicator;

  /**
   * Bound from the ID iv_back. The field name is the camel-case form of the underscore ID, so
   * searching the layout for ivBack finds nothing.
   */
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ImageView ivPrivate;

  @NonNull
  public final ImageView ivPublic;

  @NonNull
  public final LinearLayout llContestInfo;

  @NonNull
  public final LinearLayout llPrivate;

  @NonNull
  public final LinearLayout llPublic;

  /**
   * Bound from the ID ll_save, renamed to camel case in the same way as ivBack.
   */
  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final TUrlImageView renderImage;

  @NonNull
  public final FrameLayout renderView;

  @NonNull
  public final RelativeLayout rlBasicInfo;

  @NonNull
  public final RelativeLayout rlFloorPlan;

  @NonNull
  public final RelativeLayout rlSpaceShowcase;

  @NonNull
  public final FlowLabelLayout roomStyleView;

  @NonNull
  public final PublishTagItemView roomTag;

  @NonNull
  public final RecyclerView rvRoomType;

  @NonNull
  public final PublishTagItemView styleTag;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvBasicInfo;

  @NonNull
  public final TextView tvContestName;

  @NonNull
  public final TextView tvContestTip;

  @NonNull
  public final TextView tvCountLeft;

  @NonNull
  public final TextView tvFloorPlan;

  /**
   * Typed as AppCompatTextView rather than TextView, so the view in the layout must be that class
   * or a subclass of it.
   */
  @NonNull
  public final AppCompatTextView tvPageName;

  @NonNull
  public final TextView tvPrivate;

  @NonNull
  public final TextView tvPublic;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvRenderTip;

  @NonNull
  public final TextView tvSpaceShowcase;

  @NonNull
  public final TextView tvTagTip;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vBasicInfo;

  @NonNull
  public final View vFloorPlan;

  @NonNull
  public final View vSpaceShowcase;

  /**
   * Private, so bind is the only way to create an instance, and bind calls this only after every
   * lookup has returned non-null. The argument order must match the order used in the call inside
   * bind.
   */
  private HsActivityWebEditBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull EditText etDesc, @NonNull EditText etFpDescription, @NonNull EditText etLocation,
      @NonNull EditText etTitle, @NonNull FitImmersiveLayout flFollowerToolbar,
      @NonNull HSSquareContainer floorPlanImage, @NonNull ViewPager2 fpViewPager,
      @NonNull HashTagView hashTagLayout, @NonNull AppCompatImageView imgContestIcon,
      @NonNull AppCompatImageView imgContestSelect, @NonNull DesignBannerIndicator indicator,
      @NonNull AppCompatImageView ivBack, @NonNull ImageView ivPrivate, @NonNull ImageView ivPublic,
      @NonNull LinearLayout llContestInfo, @NonNull LinearLayout llPrivate,
      @NonNull LinearLayout llPublic, @NonNull LinearLayout llSave,
      @NonNull TUrlImageView renderImage, @NonNull FrameLayout renderView,
      @NonNull RelativeLayout rlBasicInfo, @NonNull RelativeLayout rlFloorPlan,
      @NonNull RelativeLayout rlSpaceShowcase, @NonNull FlowLabelLayout roomStyleView,
      @NonNull PublishTagItemView roomTag, @NonNull RecyclerView rvRoomType,
      @NonNull PublishTagItemView styleTag, @NonNull TextView tvArea, @NonNull TextView tvBasicInfo,
      @NonNull TextView tvContestName, @NonNull TextView tvContestTip,
      @NonNull TextView tvCountLeft, @NonNull TextView tvFloorPlan,
      @NonNull AppCompatTextView tvPageName, @NonNull TextView tvPrivate,
      @NonNull TextView tvPublic, @NonNull TextView tvPublish, @NonNull TextView tvRenderTip,
      @NonNull TextView tvSpaceShowcase, @NonNull TextView tvTagTip, @NonNull View vBasicInfo,
      @NonNull View vFloorPlan, @NonNull View vSpaceShowcase) {
    this.rootView = rootView;
    this.content = content;
    this.etDesc = etDesc;
    this.etFpDescription = etFpDescription;
    this.etLocation = etLocation;
    this.etTitle = etTitle;
    this.flFollowerToolbar = flFollowerToolbar;
    this.floorPlanImage = floorPlanImage;
    this.fpViewPager = fpViewPager;
    this.hashTagLayout = hashTagLayout;
    this.imgContestIcon = imgContestIcon;
    this.imgContestSelect = imgContestSelect;
    this.indicator = indicator;
    this.ivBack = ivBack;
    this.ivPrivate = ivPrivate;
    this.ivPublic = ivPublic;
    this.llContestInfo = llContestInfo;
    this.llPrivate = llPrivate;
    this.llPublic = llPublic;
    this.llSave = llSave;
    this.renderImage = renderImage;
    this.renderView = renderView;
    this.rlBasicInfo = rlBasicInfo;
    this.rlFloorPlan = rlFloorPlan;
    this.rlSpaceShowcase = rlSpaceShowcase;
    this.roomStyleView = roomStyleView;
    this.roomTag = roomTag;
    this.rvRoomType = rvRoomType;
    this.styleTag = styleTag;
    this.tvArea = tvArea;
    this.tvBasicInfo = tvBasicInfo;
    this.tvContestName = tvContestName;
    this.tvContestTip = tvContestTip;
    this.tvCountLeft = tvCountLeft;
    this.tvFloorPlan = tvFloorPlan;
    this.tvPageName = tvPageName;
    this.tvPrivate = tvPrivate;
    this.tvPublic = tvPublic;
    this.tvPublish = tvPublish;
    this.tvRenderTip = tvRenderTip;
    this.tvSpaceShowcase = tvSpaceShowcase;
    this.tvTagTip = tvTagTip;
    this.vBasicInfo = vBasicInfo;
    this.vFloorPlan = vFloorPlan;
    this.vSpaceShowcase = vSpaceShowcase;
  }

  /**
   * Returns the same LinearLayout on every call. It is the top of the inflated tree, which callers
   * pass to setContentView or add to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the three-argument overload with no parent and no attaching. Without a parent,
   * LayoutInflater does not apply the root element's layout_ attributes, so the caller must add
   * the returned root to a container with its own LayoutParams.
   */
  @NonNull
  public static HsActivityWebEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to call
   * addView.
   */
  @NonNull
  public static HsActivityWebEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout_ attributes are resolved against it, but passes false for
    // attaching. That way inflate returns the layout's own root and not the parent, which bind
    // needs because it casts the root to LinearLayout.
    View root = inflater.inflate(R.layout.hs_activity_web_edit, parent, false);
    // Attaching is done here with addView after inflation, instead of by the inflater, so the
    // returned root stays the layout's own top view in both cases.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each child is found with ViewBindings.findChildViewById and assigned to a variable of the
   * field's type. A view of the wrong class therefore fails with ClassCastException at that
   * assignment, while a missing view leaves the block early. The order of the lookups decides
   * which missing ID is reported first.
   */
  @NonNull
  public static HsActivityWebEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block used as a single exit for every failed lookup. Each break jumps to the code
    // after the block, which builds the error from the current value of id.
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the ID that failed. If
      // both content and etDesc are absent, the loop stops at content and only that ID is
      // reported.
      id = R.id.content;
      // The returned type is inferred from the declared variable type, so no explicit cast is
      // written here.
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.etDesc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.etFpDescription;
      EditText etFpDescription = ViewBindings.findChildViewById(rootView, id);
      if (etFpDescription == null) {
        break missingId;
      }

      id = R.id.etLocation;
      EditText etLocation = ViewBindings.findChildViewById(rootView, id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.flFollowerToolbar;
      FitImmersiveLayout flFollowerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flFollowerToolbar == null) {
        break missingId;
      }

      id = R.id.floorPlanImage;
      HSSquareContainer floorPlanImage = ViewBindings.findChildViewById(rootView, id);
      if (floorPlanImage == null) {
        break missingId;
      }

      id = R.id.fpViewPager;
      ViewPager2 fpViewPager = ViewBindings.findChildViewById(rootView, id);
      if (fpViewPager == null) {
        break missingId;
      }

      id = R.id.hashTagLayout;
      HashTagView hashTagLayout = ViewBindings.findChildViewById(rootView, id);
      if (hashTagLayout == null) {
        break missingId;
      }

      id = R.id.imgContestIcon;
      AppCompatImageView imgContestIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgContestIcon == null) {
        break missingId;
      }

      id = R.id.imgContestSelect;
      AppCompatImageView imgContestSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgContestSelect == null) {
        break missingId;
      }

      id = R.id.indicator;
      DesignBannerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The ID here is iv_back, not ivBack. If it is renamed in the layout, this lookup fails and
      // bind throws.
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPrivate;
      ImageView ivPrivate = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivate == null) {
        break missingId;
      }

      id = R.id.ivPublic;
      ImageView ivPublic = ViewBindings.findChildViewById(rootView, id);
      if (ivPublic == null) {
        break missingId;
      }

      id = R.id.llContestInfo;
      LinearLayout llContestInfo = ViewBindings.findChildViewById(rootView, id);
      if (llContestInfo == null) {
        break missingId;
      }

      id = R.id.llPrivate;
      LinearLayout llPrivate = ViewBindings.findChildViewById(rootView, id);
      if (llPrivate == null) {
        break missingId;
      }

      id = R.id.llPublic;
      LinearLayout llPublic = ViewBindings.findChildViewById(rootView, id);
      if (llPublic == null) {
        break missingId;
      }

      // Uses the ID ll_save, which is looked up in place of a camel-case name.
      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.renderImage;
      TUrlImageView renderImage = ViewBindings.findChildViewById(rootView, id);
      if (renderImage == null) {
        break missingId;
      }

      id = R.id.renderView;
      FrameLayout renderView = ViewBindings.findChildViewById(rootView, id);
      if (renderView == null) {
        break missingId;
      }

      id = R.id.rlBasicInfo;
      RelativeLayout rlBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlBasicInfo == null) {
        break missingId;
      }

      id = R.id.rlFloorPlan;
      RelativeLayout rlFloorPlan = ViewBindings.findChildViewById(rootView, id);
      if (rlFloorPlan == null) {
        break missingId;
      }

      id = R.id.rlSpaceShowcase;
      RelativeLayout rlSpaceShowcase = ViewBindings.findChildViewById(rootView, id);
      if (rlSpaceShowcase == null) {
        break missingId;
      }

      id = R.id.roomStyleView;
      FlowLabelLayout roomStyleView = ViewBindings.findChildViewById(rootView, id);
      if (roomStyleView == null) {
        break missingId;
      }

      id = R.id.roomTag;
      PublishTagItemView roomTag = ViewBindings.findChildViewById(rootView, id);
      if (roomTag == null) {
        break missingId;
      }

      id = R.id.rvRoomType;
      RecyclerView rvRoomType = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomType == null) {
        break missingId;
      }

      id = R.id.styleTag;
      PublishTagItemView styleTag = ViewBindings.findChildViewById(rootView, id);
      if (styleTag == null) {
        break missingId;
      }

      id = R.id.tvArea;
      TextView tvArea = ViewBindings.findChildViewById(rootView, id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tvBasicInfo;
      TextView tvBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicInfo == null) {
        break missingId;
      }

      id = R.id.tvContestName;
      TextView tvContestName = ViewBindings.findChildViewById(rootView, id);
      if (tvContestName == null) {
        break missingId;
      }

      id = R.id.tvContestTip;
      TextView tvContestTip = ViewBindings.findChildViewById(rootView, id);
      if (tvContestTip == null) {
        break missingId;
      }

      id = R.id.tvCountLeft;
      TextView tvCountLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLeft == null) {
        break missingId;
      }

      id = R.id.tvFloorPlan;
      TextView tvFloorPlan = ViewBindings.findChildViewById(rootView, id);
      if (tvFloorPlan == null) {
        break missingId;
      }

      id = R.id.tvPageName;
      AppCompatTextView tvPageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPageName == null) {
        break missingId;
      }

      id = R.id.tvPrivate;
      TextView tvPrivate = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivate == null) {
        break missingId;
      }

      id = R.id.tvPublic;
      TextView tvPublic = ViewBindings.findChildViewById(rootView, id);
      if (tvPublic == null) {
        break missingId;
      }

      id = R.id.tvPublish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tvRenderTip;
      TextView tvRenderTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRenderTip == null) {
        break missingId;
      }

      id = R.id.tvSpaceShowcase;
      TextView tvSpaceShowcase = ViewBindings.findChildViewById(rootView, id);
      if (tvSpaceShowcase == null) {
        break missingId;
      }

      id = R.id.tvTagTip;
      TextView tvTagTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTagTip == null) {
        break missingId;
      }

      id = R.id.vBasicInfo;
      View vBasicInfo = ViewBindings.findChildViewById(rootView, id);
      if (vBasicInfo == null) {
        break missingId;
      }

      id = R.id.vFloorPlan;
      View vFloorPlan = ViewBindings.findChildViewById(rootView, id);
      if (vFloorPlan == null) {
        break missingId;
      }

      // This is the last check. Reaching the return below means all 44 child lookups succeeded.
      id = R.id.vSpaceShowcase;
      View vSpaceShowcase = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceShowcase == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. If the layout's root is any other class, this throws
      // ClassCastException instead of the missing-view error.
      return new HsActivityWebEditBinding((LinearLayout) rootView, content, etDesc, etFpDescription,
          etLocation, etTitle, flFollowerToolbar, floorPlanImage, fpViewPager, hashTagLayout,
          imgContestIcon, imgContestSelect, indicator, ivBack, ivPrivate, ivPublic, llContestInfo,
          llPrivate, llPublic, llSave, renderImage, renderView, rlBasicInfo, rlFloorPlan,
          rlSpaceShowcase, roomStyleView, roomTag, rvRoomType, styleTag, tvArea, tvBasicInfo,
          tvContestName, tvContestTip, tvCountLeft, tvFloorPlan, tvPageName, tvPrivate, tvPublic,
          tvPublish, tvRenderTip, tvSpaceShowcase, tvTagTip, vBasicInfo, vFloorPlan, vSpaceShowcase);
    }
    // Runs only after a break. getResourceName turns the integer ID into its qualified
    // package:type/name form, so a missing etTitle is reported with a name ending in :id/etTitle
    // rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException with the resource name appended, for example "Missing required
    // view with ID: " followed by the name ending in :id/etTitle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
