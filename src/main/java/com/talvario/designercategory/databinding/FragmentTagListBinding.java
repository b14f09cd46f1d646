/*
 * Binds the fragment_tag_list layout, rooted at a RelativeLayout, to typed fields for ten required
 * children, including an AppBarLayout, a Toolbar, two FitImmersiveLayouts, two TextViews and a
 * CustomFollowTagView. inflate inflates without attaching, adds the root to the parent only when
 * asked, and returns bind's result. bind looks up every child by ID in a fixed order, leaving the
 * labeled block at the first null. In that case it throws a NullPointerException naming the
 * missing ID's resource, so it never returns a binding with absent views.
 */
package com.talvario.designercategory.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.talvario.commonview.FitImmersiveLayout;
import com.talvario.commonview.LoadingView;
import com.talvario.designercategory.R;
import com.talvario.designeritemize.views.CustomFollowTagView;

/**
 * The constructor is private, so bind is the only way to create an instance, and all public fields
 * are non-null and never reassigned.
 */
public final class FragmentTagListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FitImmersiveLayout flTop;

  @NonNull
  public final CustomFollowTagView followview;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final ImageView navBack;

  @NonNull
  public final FitImmersiveLayout rlHintTop;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTagName;

  @NonNull
  public final TextView tvTagNameTop;

  private FragmentTagListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull FrameLayout flContainer,
      @NonNull FitImmersiveLayout flTop, @NonNull CustomFollowTagView followview,
      @NonNull LoadingView loadingView, @NonNull ImageView navBack,
      @NonNull FitImmersiveLayout rlHintTop, @NonNull Toolbar toolbar, @NonNull TextView tvTagName,
      @NonNull TextView tvTagNameTop) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.flContainer = flContainer;
    this.flTop = flTop;
    this.followview = followview;
    this.loadingView = loadingView;
    this.navBack = navBack;
    this.rlHintTop = rlHintTop;
    this.toolbar = toolbar;
    this.tvTagName = tvTagName;
    this.tvTagNameTop = tvTagNameTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives correct layout params while keeping the
    // inflated root as the returned view.
    View root = inflater.inflate(R.layout.fragment_tag_list, parent, false);
    if (attachToParent) {
      // Reached only with attachToParent true, which therefore needs a non-null parent even though
      // the parameter is nullable.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTagListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out of this block leaves id pointing at the
    // view that was not found.
    missingId: {
      id = R.id.appbarLayout;
      // findViewById infers its type from the assignment, so a view with this ID but a different
      // class throws ClassCastException here rather than breaking; the same holds for every lookup
      // below.
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FitImmersiveLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.followview;
      CustomFollowTagView followview = rootView.findViewById(id);
      if (followview == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nav_back;
      ImageView navBack = rootView.findViewById(id);
      if (navBack == null) {
        break missingId;
      }

      id = R.id.rl_hint_top;
      FitImmersiveLayout rlHintTop = rootView.findViewById(id);
      if (rlHintTop == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      TextView tvTagName = rootView.findViewById(id);
      if (tvTagName == null) {
        break missingId;
      }

      id = R.id.tv_tag_name_top;
      TextView tvTagNameTop = rootView.findViewById(id);
      if (tvTagNameTop == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast requires the root passed in to be a
      // RelativeLayout.
      return new FragmentTagListBinding((RelativeLayout) rootView, appbarLayout, flContainer, flTop,
          followview, loadingView, navBack, rlHintTop, toolbar, tvTagName, tvTagNameTop);
    }
    // getResourceName gives the full package:type/entry name of the failed ID, used in the
    // exception message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
