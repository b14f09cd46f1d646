/*
 * View binding for activity_account_manager: inflate builds the tree and hands it to bind, which
 * must find both itemUnRegister and ivClose below the root or throws a NullPointerException naming
 * the first missing ID. The resulting instance holds only these two views plus the LinearLayout
 * root.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;

public final class ActivityAccountManagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout itemUnRegister;

  @NonNull
  public final AppCompatImageView ivClose;

  private ActivityAccountManagerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout itemUnRegister, @NonNull AppCompatImageView ivClose) {
    this.rootView = rootView;
    this.itemUnRegister = itemUnRegister;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given: the layout's root layout params are ignored and the caller attaches the
    // view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true the addView below attaches it, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_account_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountManagerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, itemUnRegister first, so if both views are missing the message
    // names itemUnRegister.
    missingId: {
      id = R.id.itemUnRegister;
      FrameLayout itemUnRegister = ViewBindings.findChildViewById(rootView, id);
      if (itemUnRegister == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      return new ActivityAccountManagerBinding((LinearLayout) rootView, itemUnRegister, ivClose);
    }
    // Reached only through a break, with id left on the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
