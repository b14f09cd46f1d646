/*
 * Binds the fragment_collection_main layout to typed references for six of its views. inflate
 * builds the tree from the layout and hands its root to bind. bind resolves each ID in turn and
 * returns a holder only when all six are found; otherwise it throws naming the first missing ID.
 * The holder keeps the RelativeLayout root alongside the views and has no mutable state.
 */
package com.talvario.designercollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.DesignerLottieAnimationView;
import com.talvario.commonview.DesignerTabLayout;
import com.talvario.commonview.FitImmersiveLayout;
import com.talvario.commonview.MultiTouchViewPager;
import com.talvario.designercollection.R;

public final class FragmentCollectionMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flTaosync;

  @NonNull
  public final FitImmersiveLayout rlTop;

  @NonNull
  public final DesignerTabLayout tabLayout;

  @NonNull
  public final DesignerLottieAnimationView taoitemSync;

  @NonNull
  public final ImageView taoitemSyncDefault;

  @NonNull
  public final MultiTouchViewPager viewpager;

  /**
   * Reachable only through bind, so each reference passed here has already been null-checked.
   */
  private FragmentCollectionMainBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flTaosync, @NonNull FitImmersiveLayout rlTop,
      @NonNull DesignerTabLayout tabLayout,
      @NonNull DesignerLottieAnimationView taoitemSync, @NonNull ImageView taoitemSyncDefault,
      @NonNull MultiTouchViewPager viewpager) {
    this.rootView = rootView;
    this.flTaosync = flTaosync;
    this.rlTop = rlTop;
    this.tabLayout = tabLayout;
    this.taoitemSync = taoitemSync;
    this.taoitemSyncDefault = taoitemSyncDefault;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent; a
    // true attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_collection_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionMainBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and each sets id first, so a break out of this block carries
    // the ID of the first view not found.
    missingId: {
      id = R.id.fl_taosync;
      FrameLayout flTaosync = (FrameLayout) rootView.findViewById(id);
      if (flTaosync == null) {
        break missingId;
      }

      id = R.id.rl_top;
      FitImmersiveLayout rlTop = (FitImmersiveLayout) rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      DesignerTabLayout tabLayout = (DesignerTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.taoitem_sync;
      DesignerLottieAnimationView taoitemSync =
          (DesignerLottieAnimationView) rootView.findViewById(id);
      if (taoitemSync == null) {
        break missingId;
      }

      id = R.id.taoitem_sync_default;
      ImageView taoitemSyncDefault = (ImageView) rootView.findViewById(id);
      if (taoitemSyncDefault == null) {
        break missingId;
      }

      id = R.id.viewpager;
      MultiTouchViewPager viewpager = (MultiTouchViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentCollectionMainBinding((RelativeLayout) rootView, flTaosync, rlTop,
          tabLayout, taoitemSync, taoitemSyncDefault, viewpager);
    }
    // For example, if rl_top is absent, id is R.id.rl_top and the exception text ends with
    // package:id/rl_top.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
