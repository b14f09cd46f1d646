/*
 * Binds the activity_room_list screen: a CoordinatorLayout root with an app bar, two
 * FitImmersiveLayout containers, back and background images, a tab view, three title texts and a
 * ViewPager. inflate builds the tree and passes it to bind; bind resolves ten IDs one after
 * another and stops at the first that is absent, so a returned binding has every field filled. The
 * object keeps no other state, and its final fields are read directly by whoever holds it.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.valrinor.hsdesign.R;
import com.talvario.commonview.FitImmersiveLayout;

public final class ActivityRoomListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final FitImmersiveLayout collapsingLayout;

  @NonNull
  public final FitImmersiveLayout flRoomListTitleContent;

  @NonNull
  public final AppCompatImageView imgBack;

  @NonNull
  public final AppCompatImageView imgBg;

  /**
   * tabLayout is held as a plain View, so the layout may put any widget type under this ID without
   * a cast failure.
   */
  @NonNull
  public final View tabLayout;

  @NonNull
  public final AppCompatTextView tvRoomListDesc;

  @NonNull
  public final AppCompatTextView tvRoomListMainTitle;

  @NonNull
  public final AppCompatTextView tvRoomListSubTitle;

  @NonNull
  public final ViewPager viewpager;

  private ActivityRoomListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull FitImmersiveLayout collapsingLayout,
      @NonNull FitImmersiveLayout flRoomListTitleContent, @NonNull AppCompatImageView imgBack,
      @NonNull AppCompatImageView imgBg, @NonNull View tabLayout,
      @NonNull AppCompatTextView tvRoomListDesc, @NonNull AppCompatTextView tvRoomListMainTitle,
      @NonNull AppCompatTextView tvRoomListSubTitle, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.collapsingLayout = collapsingLayout;
    this.flRoomListTitleContent = flRoomListTitleContent;
    this.imgBack = imgBack;
    this.imgBg = imgBg;
    this.tabLayout = tabLayout;
    this.tvRoomListDesc = tvRoomListDesc;
    this.tvRoomListMainTitle = tvRoomListMainTitle;
    this.tvRoomListSubTitle = tvRoomListSubTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params during inflation; it is attached below
    // only on request, so a caller doing its own addView passes false.
    View root = inflater.inflate(R.layout.activity_room_list, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several views are missing the error reports the first
    // one in this sequence, appbar before collapsingLayout and so on.
    missingId: {
      id = R.id.appbar;
      // A view that exists under this ID but is of another class makes this cast throw
      // ClassCastException instead of reaching the missing-view path.
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.collapsingLayout;
      FitImmersiveLayout collapsingLayout =
          (FitImmersiveLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.flRoomListTitleContent;
      FitImmersiveLayout flRoomListTitleContent =
          (FitImmersiveLayout) ViewBindings.findChildViewById(rootView, id);
      if (flRoomListTitleContent == null) {
        break missingId;
      }

      id = R.id.imgBack;
      AppCompatImageView imgBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgBg;
      AppCompatImageView imgBg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      // No cast here, matching the field's View type.
      View tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvRoomListDesc;
      AppCompatTextView tvRoomListDesc =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoomListDesc == null) {
        break missingId;
      }

      id = R.id.tvRoomListMainTitle;
      AppCompatTextView tvRoomListMainTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoomListMainTitle == null) {
        break missingId;
      }

      id = R.id.tvRoomListSubTitle;
      AppCompatTextView tvRoomListSubTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRoomListSubTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a CoordinatorLayout; any other root type
      // throws ClassCastException here even after all children were found.
      return new ActivityRoomListBinding((CoordinatorLayout) rootView, appbar, collapsingLayout,
          flRoomListTitleContent, imgBack, imgBg, tabLayout, tvRoomListDesc, tvRoomListMainTitle,
          tvRoomListSubTitle, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name, e.g. a missing
    // viewpager yields a message ending in that ID's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
