/*
 * Binds the fragment_claim_gifts_collection_list layout, whose root is a CoordinatorLayout. Its
 * typed fields cover an app bar, a header, three relative layouts, two DesignerTabLayout views,
 * three text views and a ViewPager2. inflate builds the tree unattached, optionally adds it to a
 * parent and passes the root to bind. bind searches the eleven children by id in field order and
 * throws a NullPointerException naming the first id it cannot find. No instance exists unless all
 * eleven are found, and no field aliases the root, so the root is reachable only through getRoot.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.valrinor.hsprofile.R;
import com.talvario.commonview.DesignerTabLayout;

public final class FragmentClaimGiftsCollectionListBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. Every other field is a descendant found by id.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RelativeLayout rlBlack;

  @NonNull
  public final RelativeLayout rlDt;

  @NonNull
  public final RelativeLayout rlWhite;

  @NonNull
  public final DesignerTabLayout tlGiftListBlack;

  @NonNull
  public final DesignerTabLayout tlGiftListWhite;

  @NonNull
  public final TextView tvClaimHistory;

  @NonNull
  public final TextView tvCoinsDetail;

  @NonNull
  public final TextView tvRemainCoins;

  @NonNull
  public final ViewPager2 vpGiftList;

  /**
   * Takes the root plus the eleven views, in the same order bind finds them.
   */
  private FragmentClaimGiftsCollectionListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout llHeader,
      @NonNull RelativeLayout rlBlack, @NonNull RelativeLayout rlDt, @NonNull RelativeLayout rlWhite,
      @NonNull DesignerTabLayout tlGiftListBlack, @NonNull DesignerTabLayout tlGiftListWhite,
      @NonNull TextView tvClaimHistory, @NonNull TextView tvCoinsDetail,
      @NonNull TextView tvRemainCoins, @NonNull ViewPager2 vpGiftList) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.llHeader = llHeader;
    this.rlBlack = rlBlack;
    this.rlDt = rlDt;
    this.rlWhite = rlWhite;
    this.tlGiftListBlack = tlGiftListBlack;
    this.tlGiftListWhite = tlGiftListWhite;
    this.tvClaimHistory = tvClaimHistory;
    this.tvCoinsDetail = tvCoinsDetail;
    this.tvRemainCoins = tvRemainCoins;
    this.vpGiftList = vpGiftList;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClaimGiftsCollectionListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClaimGiftsCollectionListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only informs the layout parameters. attachToParent is honored by the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_claim_gifts_collection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClaimGiftsCollectionListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each block sets id before searching, so a break leaves id pointing at the missing view.
      // For example, if the first seven are found but tvClaimHistory is absent, the message names
      // tvClaimHistory, and the views from tvCoinsDetail onward are never searched.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rlBlack;
      RelativeLayout rlBlack = ViewBindings.findChildViewById(rootView, id);
      if (rlBlack == null) {
        break missingId;
      }

      id = R.id.rlDt;
      RelativeLayout rlDt = ViewBindings.findChildViewById(rootView, id);
      if (rlDt == null) {
        break missingId;
      }

      id = R.id.rlWhite;
      RelativeLayout rlWhite = ViewBindings.findChildViewById(rootView, id);
      if (rlWhite == null) {
        break missingId;
      }

      id = R.id.tlGiftListBlack;
      DesignerTabLayout tlGiftListBlack = ViewBindings.findChildViewById(rootView, id);
      if (tlGiftListBlack == null) {
        break missingId;
      }

      id = R.id.tlGiftListWhite;
      DesignerTabLayout tlGiftListWhite = ViewBindings.findChildViewById(rootView, id);
      if (tlGiftListWhite == null) {
        break missingId;
      }

      id = R.id.tvClaimHistory;
      TextView tvClaimHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClaimHistory == null) {
        break missingId;
      }

      id = R.id.tvCoinsDetail;
      TextView tvCoinsDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinsDetail == null) {
        break missingId;
      }

      id = R.id.tvRemainCoins;
      TextView tvRemainCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCoins == null) {
        break missingId;
      }

      id = R.id.vpGiftList;
      ViewPager2 vpGiftList = ViewBindings.findChildViewById(rootView, id);
      if (vpGiftList == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a CoordinatorLayout.
      return new FragmentClaimGiftsCollectionListBinding((CoordinatorLayout) rootView, appBarLayout,
          llHeader, rlBlack, rlDt, rlWhite, tlGiftListBlack, tlGiftListWhite, tvClaimHistory,
          tvCoinsDetail, tvRemainCoins, vpGiftList);
    }
    // Reached only by a break. getResourceName converts the int id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
