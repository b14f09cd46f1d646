/*
 * Holds typed references to the five child views of the actionbar_hs_style layout, plus its root.
 * inflate builds the layout and hands the root to bind. bind looks up each required child by ID in
 * a fixed order and constructs the binding only if all five are found. If any lookup returns null,
 * bind stops at that view and throws a NullPointerException naming its resource ID. Instances
 * never change after construction.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.talvario.helpers.views.TextViewExtended;
import com.talvario.android.designer.R;

public final class ActionbarHsStyleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionbarCenterContainer;

  @NonNull
  public final TextViewExtended actionbarOperationLeft;

  @NonNull
  public final TextViewExtended actionbarOperationRight;

  @NonNull
  public final LinearLayout actionbarRightContainer;

  @NonNull
  public final TextViewExtended actionbarTitle;

  private ActionbarHsStyleBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionbarCenterContainer,
      @NonNull TextViewExtended actionbarOperationLeft,
      @NonNull TextViewExtended actionbarOperationRight,
      @NonNull LinearLayout actionbarRightContainer,
      @NonNull TextViewExtended actionbarTitle) {
    this.rootView = rootView;
    this.actionbarCenterContainer = actionbarCenterContainer;
    this.actionbarOperationLeft = actionbarOperationLeft;
    this.actionbarOperationRight = actionbarOperationRight;
    this.actionbarRightContainer = actionbarRightContainer;
    this.actionbarTitle = actionbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarHsStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes have no container to be resolved
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarHsStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and attaching is done separately below, so root stays the
    // layout's own root rather than becoming parent. If attachToParent is true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.actionbar_hs_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarHsStyleBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path, with id still
    // holding the ID that failed.
    missingId: {
      id = R.id.actionbar_center_container;
      LinearLayout actionbarCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionbarCenterContainer == null) {
        break missingId;
      }

      id = R.id.actionbar_operation_left;
      TextViewExtended actionbarOperationLeft = ViewBindings.findChildViewById(rootView, id);
      if (actionbarOperationLeft == null) {
        break missingId;
      }

      id = R.id.actionbar_operation_right;
      TextViewExtended actionbarOperationRight = ViewBindings.findChildViewById(rootView, id);
      if (actionbarOperationRight == null) {
        break missingId;
      }

      id = R.id.actionbar_right_container;
      LinearLayout actionbarRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionbarRightContainer == null) {
        break missingId;
      }

      id = R.id.actionbar_title;
      TextViewExtended actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      // The cast requires the root of the bound tree to be a RelativeLayout; any other root throws
      // ClassCastException.
      return new ActionbarHsStyleBinding((RelativeLayout) rootView, actionbarCenterContainer,
          actionbarOperationLeft, actionbarOperationRight, actionbarRightContainer, actionbarTitle);
    }
    // Converts the failing numeric ID into its package:type/entry resource name for the message,
    // e.g. one ending in id/actionbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
