/*
 * Binds the fragment_work_resource layout, whose root is a FrameLayout, to typed references for
 * five views. These include a Material AppBarLayout and a SmartRefreshLayout. inflate builds the
 * tree and passes the root to bind. bind resolves the IDs in order and builds an immutable holder
 * only when all five are found; otherwise it throws naming the first ID that failed.
 */
package com.talvario.designercollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvario.commonview.DesignerTabLayout;
import com.talvario.commonview.MultiTouchViewPager;
import com.talvario.designercollection.R;
import com.talvario.designercollection.customeview.MyDesignerWorkView;

public final class FragmentWorkResourceBinding implements ViewBinding {
  /**
   * The view handed to bind, narrowed to FrameLayout; getRoot returns it for attaching or setting
   * as content.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final MyDesignerWorkView myWorkResource;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final DesignerTabLayout tabLayout;

  @NonNull
  public final MultiTouchViewPager viewpager;

  /**
   * Only bind constructs this, after each lookup has returned non-null.
   */
  private FragmentWorkResourceBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull MyDesignerWorkView myWorkResource,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull DesignerTabLayout tabLayout,
      @NonNull MultiTouchViewPager viewpager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.myWorkResource = myWorkResource;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkResourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params even though attachment is left to attachToParent, which needs
    // a non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_work_resource, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkResourceBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search, so a break out of this block carries the ID of the first view
    // missing and later lookups never run.
    missingId: {
      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.my_work_resource;
      MyDesignerWorkView myWorkResource = (MyDesignerWorkView) rootView.findViewById(id);
      if (myWorkResource == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      DesignerTabLayout tabLayout = (DesignerTabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      MultiTouchViewPager viewpager = (MultiTouchViewPager) rootView.findViewById(id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a FrameLayout.
      return new FragmentWorkResourceBinding((FrameLayout) rootView, appbarLayout, myWorkResource,
          refreshLayout, tabLayout, viewpager);
    }
    // Example: if refreshLayout is absent, the message ends with package:id/refreshLayout, since
    // getResourceName returns package, type and entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
