/*
 * View binding for the designer action bar layout, holding typed references to the back icon, back
 * area, options area, title, bottom divider and options icon under a RelativeLayout root. inflate
 * builds the layout unattached, optionally adds it to the given parent, then passes the inflated
 * view to bind. bind looks up each child by id in a fixed order and builds the binding only if all
 * are found; otherwise it throws a NullPointerException naming the first absent id.
 */
package com.talvario.android.designerbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.taobao.ihomed.R;

public final class LayoutDesignerActionBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView actionbarIvNavBack;

  @NonNull
  public final RelativeLayout actionbarNavBackArea;

  @NonNull
  public final RelativeLayout actionbarOptionsArea;

  @NonNull
  public final AppCompatTextView actionbarTitle;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final AppCompatImageView options;

  private LayoutDesignerActionBarBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView actionbarIvNavBack, @NonNull RelativeLayout actionbarNavBackArea,
      @NonNull RelativeLayout actionbarOptionsArea, @NonNull AppCompatTextView actionbarTitle,
      @NonNull View bottomDivider, @NonNull AppCompatImageView options) {
    this.rootView = rootView;
    this.actionbarIvNavBack = actionbarIvNavBack;
    this.actionbarNavBackArea = actionbarNavBackArea;
    this.actionbarOptionsArea = actionbarOptionsArea;
    this.actionbarTitle = actionbarTitle;
    this.bottomDivider = bottomDivider;
    this.options = options;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDesignerActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand means bind receives the inflated layout
    // itself, whereas inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.layout_designer_action_bar, parent, false);
    if (attachToParent) {
      // parent is marked nullable but must be non-null when attachToParent is true, or this call
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDesignerActionBarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actionbar_iv_nav_back;
      AppCompatImageView actionbarIvNavBack = rootView.findViewById(id);
      if (actionbarIvNavBack == null) {
        break missingId;
      }

      id = R.id.actionbar_nav_back_area;
      RelativeLayout actionbarNavBackArea = rootView.findViewById(id);
      if (actionbarNavBackArea == null) {
        break missingId;
      }

      id = R.id.actionbar_options_area;
      RelativeLayout actionbarOptionsArea = rootView.findViewById(id);
      if (actionbarOptionsArea == null) {
        break missingId;
      }

      id = R.id.actionbar_title;
      AppCompatTextView actionbarTitle = rootView.findViewById(id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.options;
      AppCompatImageView options = rootView.findViewById(id);
      if (options == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds, so a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new LayoutDesignerActionBarBinding((RelativeLayout) rootView, actionbarIvNavBack,
          actionbarNavBackArea, actionbarOptionsArea, actionbarTitle, bottomDivider, options);
    }
    // Reached only through a break, with id still holding the lookup that failed; getResourceName
    // turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
