/*
 * Wraps the layout_login_bg_item layout, whose root is an HSSquareContainer holding one
 * AppCompatImageView. Both inflate overloads end in bind, which resolves that child by ID and
 * builds the holder.
 */
package com.talvario.valrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.widget.HSSquareContainer;
import com.talvario.valrinor.R;

public final class LayoutLoginBgItemBinding implements ViewBinding {
  @NonNull
  private final HSSquareContainer rootView;

  @NonNull
  public final AppCompatImageView ivItem;

  private LayoutLoginBgItemBinding(@NonNull HSSquareContainer rootView,
      @NonNull AppCompatImageView ivItem) {
    this.rootView = rootView;
    this.ivItem = ivItem;
  }

  @Override
  @NonNull
  public HSSquareContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginBgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginBgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true. The
    // single-argument overload reaches this with a null parent and false.
    View root = inflater.inflate(R.layout.layout_login_bg_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginBgItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_item;
      AppCompatImageView ivItem = ViewBindings.findChildViewById(rootView, id);
      if (ivItem == null) {
        break missingId;
      }

      // The cast assumes the layout root is an HSSquareContainer; binding any other root view
      // throws ClassCastException here.
      return new LayoutLoginBgItemBinding((HSSquareContainer) rootView, ivItem);
    }
    // This is reached only when the image view is missing. getResourceName turns the numeric ID
    // into its package-qualified name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
