/*
 * Binds the views of the activity_tag_detail layout to typed final fields, so callers reach them
 * without repeated ID lookups. There are two inflate overloads that inflate the layout, and bind
 * accepts a view that is already inflated. Every route ends in bind, which looks up each of the 25
 * required children by ID and passes them to the private constructor. If any child is absent, bind
 * throws instead of returning a partial binding, so every public field is non-null once an
 * instance exists.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.allemex.businessimpl.widget.HSCategoryGroup;
import com.allemex.businessimpl.widget.SwitchLayoutGroup;
import com.google.android.material.appbar.AppBarLayout;
import com.valrinor.hscommunity.R;
import com.talvario.commonview.FitImmersiveLayout;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ActivityTagDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its RelativeLayout type comes from the cast in
   * bind, so a root of another view class fails there with a ClassCastException after all child
   * lookups have succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout ablTagDetail;

  @NonNull
  public final FitImmersiveLayout ctlTagDetailHeader;

  @NonNull
  public final FrameLayout flTagDetailTabContainer;

  @NonNull
  public final FitImmersiveLayout flTagDetailTitleContent;

  /**
   * The three avatar views are each searched for from the root, not inside rlAvatar. So bind only
   * proves they exist somewhere under the root, not that they sit in that container.
   */
  @NonNull
  public final TUrlImageView ivAvatar01;

  @NonNull
  public final TUrlImageView ivAvatar02;

  @NonNull
  public final TUrlImageView ivAvatar03;

  @NonNull
  public final TUrlImageView ivTagDetailBg;

  @NonNull
  public final AppCompatImageView ivTagDetailClose;

  @NonNull
  public final AppCompatImageView ivTagDetailShare;

  @NonNull
  public final ImageView ivTagType;

  @NonNull
  public final LinearLayout llCount;

  @NonNull
  public final LinearLayout llTagDetail;

  /**
   * Typed as a plain View, so a view of any class carrying this ID satisfies the binding.
   */
  @NonNull
  public final View mask;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final SwitchLayoutGroup slgTagDetail;

  @NonNull
  public final HSCategoryGroup tlTagDetailTab;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final AppCompatTextView tvTagDetailDesignCount;

  @NonNull
  public final AppCompatTextView tvTagDetailFirst;

  @NonNull
  public final AppCompatTextView tvTagDetailMainTitle;

  @NonNull
  public final AppCompatTextView tvTagDetailSubTitle;

  /**
   * Like mask, this is a plain View, so bind checks only that the ID is present, not the class of
   * the view.
   */
  @NonNull
  public final View vF2Mask;

  @NonNull
  public final ViewPager2 vpTagDetail;

  /**
   * Private, so instances come only from bind. It stores each reference as given with no null
   * checks, relying on bind having already rejected missing views.
   */
  private ActivityTagDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout ablTagDetail, @NonNull FitImmersiveLayout ctlTagDetailHeader,
      @NonNull FrameLayout flTagDetailTabContainer,
      @NonNull FitImmersiveLayout flTagDetailTitleContent, @NonNull TUrlImageView ivAvatar01,
      @NonNull TUrlImageView ivAvatar02, @NonNull TUrlImageView ivAvatar03,
      @NonNull TUrlImageView ivTagDetailBg, @NonNull AppCompatImageView ivTagDetailClose,
      @NonNull AppCompatImageView ivTagDetailShare, @NonNull ImageView ivTagType,
      @NonNull LinearLayout llCount, @NonNull LinearLayout llTagDetail, @NonNull View mask,
      @NonNull RelativeLayout rlAvatar, @NonNull SwitchLayoutGroup slgTagDetail,
      @NonNull HSCategoryGroup tlTagDetailTab, @NonNull AppCompatTextView tvDescription,
      @NonNull TextView tvJoin, @NonNull AppCompatTextView tvTagDetailDesignCount,
      @NonNull AppCompatTextView tvTagDetailFirst,
      @NonNull AppCompatTextView tvTagDetailMainTitle,
      @NonNull AppCompatTextView tvTagDetailSubTitle, @NonNull View vF2Mask,
      @NonNull ViewPager2 vpTagDetail) {
    this.rootView = rootView;
    this.ablTagDetail = ablTagDetail;
    this.ctlTagDetailHeader = ctlTagDetailHeader;
    this.flTagDetailTabContainer = flTagDetailTabContainer;
    this.flTagDetailTitleContent = flTagDetailTitleContent;
    this.ivAvatar01 = ivAvatar01;
    this.ivAvatar02 = ivAvatar02;
    this.ivAvatar03 = ivAvatar03;
    this.ivTagDetailBg = ivTagDetailBg;
    this.ivTagDetailClose = ivTagDetailClose;
    this.ivTagDetailShare = ivTagDetailShare;
    this.ivTagType = ivTagType;
    this.llCount = llCount;
    this.llTagDetail = llTagDetail;
    this.mask = mask;
    this.rlAvatar = rlAvatar;
    this.slgTagDetail = slgTagDetail;
    this.tlTagDetailTab = tlTagDetailTab;
    this.tvDescription = tvDescription;
    this.tvJoin = tvJoin;
    this.tvTagDetailDesignCount = tvTagDetailDesignCount;
    this.tvTagDetailFirst = tvTagDetailFirst;
    this.tvTagDetailMainTitle = tvTagDetailMainTitle;
    this.tvTagDetailSubTitle = tvTagDetailSubTitle;
    this.vF2Mask = vF2Mask;
    this.vpTagDetail = vpTagDetail;
  }

  /**
   * Returns RelativeLayout rather than View, which the ViewBinding interface allows as a covariant
   * return. Callers get the concrete root type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root's layout params are not resolved
   * against any parent. This form suits a caller that installs the root itself, such as an
   * activity content view.
   */
  @NonNull
  public static ActivityTagDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, because LayoutInflater returns the parent instead
    // of the inflated view when attaching. The parent is still passed so its layout params can be
    // applied to the root. Attaching is then done by hand below, and bind receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.activity_tag_detail, parent, false);
    // When attachToParent is true, parent must be non-null even though it is marked Nullable,
    // because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup being tried. After a break it still names the view that was not
    // found, which the error message below reports.
    int id;
    // A labeled block gives a single exit for every failed lookup. Lookups run in field order and
    // the first null breaks out, skipping the rest. For example, if both mask and vpTagDetail are
    // absent, the error names mask because it is checked first.
    missingId: {
      id = R.id.ablTagDetail;
      // findChildViewById searches the whole tree under rootView, so a match may be nested at any
      // depth. The result is cast to the declared local type, so a view of an unrelated class with
      // this ID would fail on that cast.
      AppBarLayout ablTagDetail = ViewBindings.findChildViewById(rootView, id);
      if (ablTagDetail == null) {
        break missingId;
      }

      id = R.id.ctlTagDetailHeader;
      FitImmersiveLayout ctlTagDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctlTagDetailHeader == null) {
        break missingId;
      }

      id = R.id.flTagDetailTabContainer;
      FrameLayout flTagDetailTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (flTagDetailTabContainer == null) {
        break missingId;
      }

      id = R.id.flTagDetailTitleContent;
      FitImmersiveLayout flTagDetailTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (flTagDetailTitleContent == null) {
        break missingId;
      }

      id = R.id.ivAvatar01;
      TUrlImageView ivAvatar01 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar01 == null) {
        break missingId;
      }

      id = R.id.ivAvatar02;
      TUrlImageView ivAvatar02 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar02 == null) {
        break missingId;
      }

      id = R.id.ivAvatar03;
      TUrlImageView ivAvatar03 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar03 == null) {
        break missingId;
      }

      id = R.id.ivTagDetailBg;
      TUrlImageView ivTagDetailBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTagDetailBg == null) {
        break missingId;
      }

      id = R.id.ivTagDetailClose;
      AppCompatImageView ivTagDetailClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTagDetailClose == null) {
        break missingId;
      }

      id = R.id.ivTagDetailShare;
      AppCompatImageView ivTagDetailShare = ViewBindings.findChildViewById(rootView, id);
      if (ivTagDetailShare == null) {
        break missingId;
      }

      id = R.id.ivTagType;
      ImageView ivTagType = ViewBindings.findChildViewById(rootView, id);
      if (ivTagType == null) {
        break missingId;
      }

      id = R.id.llCount;
      LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
      if (llCount == null) {
        break missingId;
      }

      id = R.id.llTagDetail;
      LinearLayout llTagDetail = ViewBindings.findChildViewById(rootView, id);
      if (llTagDetail == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.rlAvatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.slgTagDetail;
      SwitchLayoutGroup slgTagDetail = ViewBindings.findChildViewById(rootView, id);
      if (slgTagDetail == null) {
        break missingId;
      }

      id = R.id.tlTagDetailTab;
      HSCategoryGroup tlTagDetailTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTagDetailTab == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvJoin;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tvTagDetailDesignCount;
      AppCompatTextView tvTagDetailDesignCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTagDetailDesignCount == null) {
        break missingId;
      }

      id = R.id.tvTagDetailFirst;
      AppCompatTextView tvTagDetailFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvTagDetailFirst == null) {
        break missingId;
      }

      id = R.id.tvTagDetailMainTitle;
      AppCompatTextView tvTagDetailMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTagDetailMainTitle == null) {
        break missingId;
      }

      id = R.id.tvTagDetailSubTitle;
      AppCompatTextView tvTagDetailSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTagDetailSubTitle == null) {
        break missingId;
      }

      id = R.id.vF2Mask;
      View vF2Mask = ViewBindings.findChildViewById(rootView, id);
      if (vF2Mask == null) {
        break missingId;
      }

      id = R.id.vpTagDetail;
      ViewPager2 vpTagDetail = ViewBindings.findChildViewById(rootView, id);
      if (vpTagDetail == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned a view. The cast of rootView is the single place
      // where the root's class is checked.
      return new ActivityTagDetailBinding((RelativeLayout) rootView, ablTagDetail,
          ctlTagDetailHeader, flTagDetailTabContainer, flTagDetailTitleContent, ivAvatar01,
          ivAvatar02, ivAvatar03, ivTagDetailBg, ivTagDetailClose, ivTagDetailShare, ivTagType,
          llCount, llTagDetail, mask, rlAvatar, slgTagDetail, tlTagDetailTab, tvDescription, tvJoin,
          tvTagDetailDesignCount, tvTagDetailFirst, tvTagDetailMainTitle, tvTagDetailSubTitle,
          vF2Mask, vpTagDetail);
    }
    // getResourceName turns the numeric ID into its full resource name, of the form
    // package:id/entry. The message then reads as the layout's ID name instead of a bare integer.
    // This call throws if the ID has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly rather than returning null, keeping the NonNull contract on bind and on every
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
