/*
 * Wraps the fragment_design_detail layout, whose RelativeLayout root may or may not contain a
 * design-detail container and a ViewPager2. Unlike the other bindings, bind never checks for these
 * children and never throws for a missing one. Callers must null-check both public fields before
 * using them.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valrinor.hscommunity.R;

public final class FragmentDesignDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @Nullable
  public final FrameLayout containerDesignDetail;

  @Nullable
  public final ViewPager2 viewpager;

  private FragmentDesignDetailBinding(@NonNull RelativeLayout rootView,
      @Nullable FrameLayout containerDesignDetail, @Nullable ViewPager2 viewpager) {
    this.rootView = rootView;
    this.containerDesignDetail = containerDesignDetail;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDesignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDesignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through the explicit addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_design_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDesignDetailBinding bind(@NonNull View rootView) {
    // Both child views are optional; a missing one stays null.
    FrameLayout containerDesignDetail = ViewBindings.findChildViewById(rootView, R.id.container_design_detail);
    ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, R.id.viewpager);
    // The only failure left is this cast: a root that is not a RelativeLayout throws
    // ClassCastException, while absent children just leave null fields.
    return new FragmentDesignDetailBinding((RelativeLayout) rootView, containerDesignDetail,
        viewpager);
  }
}
