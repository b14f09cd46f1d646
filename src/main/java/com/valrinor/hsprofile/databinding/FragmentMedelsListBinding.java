/*
 * Binds the fragment_medels_list layout to typed view references. inflate builds the view tree
 * from that layout and passes its root to bind. bind looks up each required view by ID and hands
 * them to the private constructor, so a binding exists only when every view was found. getRoot
 * returns the root, and llRoot refers to that same root. Each call makes a new, independent
 * instance with fresh lookups.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valrinor.hsprofile.R;

public final class FragmentMedelsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivTabLeft;

  @NonNull
  public final ImageView ivTabRight;

  /**
   * Not found by ID: bind assigns the root view itself here, so this field and getRoot() return
   * the same object.
   */
  @NonNull
  public final RelativeLayout llRoot;

  @NonNull
  public final RelativeLayout rlTab;

  @NonNull
  public final RelativeLayout rlTabImages;

  @NonNull
  public final TextView tvTab01;

  @NonNull
  public final TextView tvTab02;

  @NonNull
  public final View vShadow;

  @NonNull
  public final ViewPager2 vpGiftList;

  private FragmentMedelsListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivTabLeft, @NonNull ImageView ivTabRight,
      @NonNull RelativeLayout llRoot, @NonNull RelativeLayout rlTab,
      @NonNull RelativeLayout rlTabImages, @NonNull TextView tvTab01, @NonNull TextView tvTab02,
      @NonNull View vShadow, @NonNull ViewPager2 vpGiftList) {
    this.rootView = rootView;
    this.container = container;
    this.ivTabLeft = ivTabLeft;
    this.ivTabRight = ivTabRight;
    this.llRoot = llRoot;
    this.rlTab = rlTab;
    this.rlTabImages = rlTabImages;
    this.tvTab01 = tvTab01;
    this.tvTab02 = tvTab02;
    this.vShadow = vShadow;
    this.vpGiftList = vpGiftList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMedelsListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no layout params from a parent and is not
    // attached; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMedelsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, which is
    // what bind needs. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_medels_list, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMedelsListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a null result breaks out with id still naming the first
    // view not found, in the order listed below.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ivTabLeft;
      ImageView ivTabLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTabLeft == null) {
        break missingId;
      }

      id = R.id.ivTabRight;
      ImageView ivTabRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTabRight == null) {
        break missingId;
      }

      // This cast runs only after the three lookups above succeed. A root that is not a
      // RelativeLayout then throws ClassCastException.
      RelativeLayout llRoot = (RelativeLayout) rootView;

      id = R.id.rlTab;
      RelativeLayout rlTab = ViewBindings.findChildViewById(rootView, id);
      if (rlTab == null) {
        break missingId;
      }

      id = R.id.rlTabImages;
      RelativeLayout rlTabImages = ViewBindings.findChildViewById(rootView, id);
      if (rlTabImages == null) {
        break missingId;
      }

      id = R.id.tvTab01;
      TextView tvTab01 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab01 == null) {
        break missingId;
      }

      id = R.id.tvTab02;
      TextView tvTab02 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab02 == null) {
        break missingId;
      }

      id = R.id.vShadow;
      View vShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShadow == null) {
        break missingId;
      }

      id = R.id.vpGiftList;
      ViewPager2 vpGiftList = ViewBindings.findChildViewById(rootView, id);
      if (vpGiftList == null) {
        break missingId;
      }

      return new FragmentMedelsListBinding((RelativeLayout) rootView, container, ivTabLeft,
          ivTabRight, llRoot, rlTab, rlTabImages, tvTab01, tvTab02, vShadow, vpGiftList);
    }
    // Example: if every view up to tvTab01 is found but tvTab02 is not, id equals R.id.tvTab02.
    // The message then ends with a name of the form package:id/tvTab02.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
