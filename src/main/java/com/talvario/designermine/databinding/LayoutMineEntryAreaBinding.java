/*
 * Holds typed references to the views of the mine entry-area layout, one field per view. The
 * static bind method looks up each required child under a given root by resource id and stops at
 * the first one it cannot find, throwing with that id's resource name. When every view is found,
 * bind passes them all to the private constructor, and callers then read views through the public
 * final fields and the container through getRoot.
 */
package com.talvario.designermine.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvario.designermine.R;

/**
 * Instances exist only through bind, so every field is non-null once an instance is returned.
 */
public final class LayoutMineEntryAreaBinding implements ViewBinding {
  /**
   * The root container returned by getRoot; rootLayoutAlias holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout pullNewEntry;

  /**
   * Set from the root view itself in bind rather than by an id lookup, so it and getRoot refer to
   * one object.
   */
  @NonNull
  public final ConstraintLayout rootLayoutAlias;

  @NonNull
  public final ConstraintLayout itemContactUs;

  @NonNull
  public final ConstraintLayout itemFollowingShops;

  @NonNull
  public final ConstraintLayout itemHistoryShare;

  @NonNull
  public final ConstraintLayout itemMyCoupons;

  @NonNull
  public final ConstraintLayout itemMyWorks;

  @NonNull
  public final ConstraintLayout itemNewUserCenter;

  @NonNull
  public final ConstraintLayout itemOtherAssets;

  @NonNull
  public final ConstraintLayout itemPcEntry;

  @NonNull
  public final AppCompatImageView myCouponsArrowRight;

  @NonNull
  public final AppCompatImageView myCouponsRedDot;

  @NonNull
  public final AppCompatTextView myCouponsTip;

  @NonNull
  public final AppCompatImageView pullNewArrowRight;

  @NonNull
  public final AppCompatTextView pullNewDesc;

  @NonNull
  public final AppCompatImageView pullNewRedDot;

  @NonNull
  public final AppCompatTextView titlePullNew;

  @NonNull
  public final ConstraintLayout dailyGroupEntry;

  @NonNull
  public final ConstraintLayout collectionEntry;

  @NonNull
  public final ConstraintLayout promotionEntry;

  @NonNull
  public final ConstraintLayout homeActivityEntry;

  /**
   * Only stores the arguments; all lookups and null checks happen in bind before this runs.
   */
  private LayoutMineEntryAreaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout pullNewEntry, @NonNull ConstraintLayout rootLayoutAlias,
      @NonNull ConstraintLayout itemContactUs, @NonNull ConstraintLayout itemFollowingShops,
      @NonNull ConstraintLayout itemHistoryShare, @NonNull ConstraintLayout itemMyCoupons,
      @NonNull ConstraintLayout itemMyWorks, @NonNull ConstraintLayout itemNewUserCenter,
      @NonNull ConstraintLayout itemOtherAssets, @NonNull ConstraintLayout itemPcEntry,
      @NonNull AppCompatImageView myCouponsArrowRight, @NonNull AppCompatImageView myCouponsRedDot,
      @NonNull AppCompatTextView myCouponsTip, @NonNull AppCompatImageView pullNewArrowRight,
      @NonNull AppCompatTextView pullNewDesc, @NonNull AppCompatImageView pullNewRedDot,
      @NonNull AppCompatTextView titlePullNew, @NonNull ConstraintLayout dailyGroupEntry,
      @NonNull ConstraintLayout collectionEntry, @NonNull ConstraintLayout promotionEntry,
      @NonNull ConstraintLayout homeActivityEntry) {
    this.rootLayout = rootView;
    this.pullNewEntry = pullNewEntry;
    this.rootLayoutAlias = rootLayoutAlias;
    this.itemContactUs = itemContactUs;
    this.itemFollowingShops = itemFollowingShops;
    this.itemHistoryShare = itemHistoryShare;
    this.itemMyCoupons = itemMyCoupons;
    this.itemMyWorks = itemMyWorks;
    this.itemNewUserCenter = itemNewUserCenter;
    this.itemOtherAssets = itemOtherAssets;
    this.itemPcEntry = itemPcEntry;
    this.myCouponsArrowRight = myCouponsArrowRight;
    this.myCouponsRedDot = myCouponsRedDot;
    this.myCouponsTip = myCouponsTip;
    this.pullNewArrowRight = pullNewArrowRight;
    this.pullNewDesc = pullNewDesc;
    this.pullNewRedDot = pullNewRedDot;
    this.titlePullNew = titlePullNew;
    this.dailyGroupEntry = dailyGroupEntry;
    this.collectionEntry = collectionEntry;
    this.promotionEntry = promotionEntry;
    this.homeActivityEntry = homeActivityEntry;
  }

  /**
   * Returns the root as its concrete ConstraintLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  /**
   * Requires rootView to be a ConstraintLayout: it is cast twice, and any other view type throws
   * ClassCastException. Each child is found with findViewById, which searches rootView and its
   * descendants.
   */
  @NonNull
  public static LayoutMineEntryAreaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before every lookup, so when a break leaves the labeled block it still holds
    // the id that failed, which the code after the block reports. For example, if every view up to
    // my_coupons_tip is found but pull_new_arrow_right is not, id equals R.id.pull_new_arrow_right
    // at the break.
    missingId: {
      id = R.id.designer_pull_new;
      // Lookups run in a fixed order and the first missing view ends the search, so only one
      // missing id is reported even when several are absent.
      ConstraintLayout pullNewEntry = rootView.findViewById(id);
      if (pullNewEntry == null) {
        break missingId;
      }

      // No lookup is needed here, because the alias is the root itself.
      ConstraintLayout rootLayoutAlias_ = (ConstraintLayout) rootView;

      // The resource id is spelled itemContatUs while the field is itemContactUs, so searching the
      // code for one name will not find the other.
      id = R.id.itemContatUs;
      ConstraintLayout itemContactUs = rootView.findViewById(id);
      if (itemContactUs == null) {
        break missingId;
      }

      id = R.id.itemFollowingShops;
      ConstraintLayout itemFollowingShops = rootView.findViewById(id);
      if (itemFollowingShops == null) {
        break missingId;
      }

      id = R.id.itemHistoryShare;
      ConstraintLayout itemHistoryShare = rootView.findViewById(id);
      if (itemHistoryShare == null) {
        break missingId;
      }

      id = R.id.itemMyCoupons;
      ConstraintLayout itemMyCoupons = rootView.findViewById(id);
      if (itemMyCoupons == null) {
        break missingId;
      }

      id = R.id.itemMyWorks;
      ConstraintLayout itemMyWorks = rootView.findViewById(id);
      if (itemMyWorks == null) {
        break missingId;
      }

      id = R.id.itemNewUserCenter;
      ConstraintLayout itemNewUserCenter = rootView.findViewById(id);
      if (itemNewUserCenter == null) {
        break missingId;
      }

      id = R.id.itemOtherAssets;
      ConstraintLayout itemOtherAssets = rootView.findViewById(id);
      if (itemOtherAssets == null) {
        break missingId;
      }

      id = R.id.itemPcEntry;
      ConstraintLayout itemPcEntry = rootView.findViewById(id);
      if (itemPcEntry == null) {
        break missingId;
      }

      id = R.id.my_coupons_arrow_right;
      AppCompatImageView myCouponsArrowRight = rootView.findViewById(id);
      if (myCouponsArrowRight == null) {
        break missingId;
      }

      id = R.id.my_coupons_red_dot;
      AppCompatImageView myCouponsRedDot = rootView.findViewById(id);
      if (myCouponsRedDot == null) {
        break missingId;
      }

      id = R.id.my_coupons_tip;
      AppCompatTextView myCouponsTip = rootView.findViewById(id);
      if (myCouponsTip == null) {
        break missingId;
      }

      id = R.id.pull_new_arrow_right;
      AppCompatImageView pullNewArrowRight = rootView.findViewById(id);
      if (pullNewArrowRight == null) {
        break missingId;
      }

      id = R.id.pull_new_desc;
      AppCompatTextView pullNewDesc = rootView.findViewById(id);
      if (pullNewDesc == null) {
        break missingId;
      }

      id = R.id.pull_new_red_dot;
      AppCompatImageView pullNewRedDot = rootView.findViewById(id);
      if (pullNewRedDot == null) {
        break missingId;
      }

      id = R.id.title_pull_new;
      AppCompatTextView titlePullNew = rootView.findViewById(id);
      if (titlePullNew == null) {
        break missingId;
      }

      id = R.id.daily_group_entry;
      ConstraintLayout dailyGroupEntry = rootView.findViewById(id);
      if (dailyGroupEntry == null) {
        break missingId;
      }

      id = R.id.collection_entry;
      ConstraintLayout collectionEntry = rootView.findViewById(id);
      if (collectionEntry == null) {
        break missingId;
      }

      id = R.id.promotion_entry;
      ConstraintLayout promotionEntry = rootView.findViewById(id);
      if (promotionEntry == null) {
        break missingId;
      }

      id = R.id.home_activity_entry;
      ConstraintLayout homeActivityEntry = rootView.findViewById(id);
      if (homeActivityEntry == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument order must match the constructor's
      // parameter order, since many parameters share a type and a swap would still compile.
      return new LayoutMineEntryAreaBinding((ConstraintLayout) rootView, pullNewEntry,
          rootLayoutAlias_, itemContactUs, itemFollowingShops, itemHistoryShare, itemMyCoupons,
          itemMyWorks, itemNewUserCenter, itemOtherAssets, itemPcEntry, myCouponsArrowRight,
          myCouponsRedDot, myCouponsTip, pullNewArrowRight, pullNewDesc, pullNewRedDot,
          titlePullNew, dailyGroupEntry, collectionEntry, promotionEntry, homeActivityEntry);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException naming the resource, never as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
