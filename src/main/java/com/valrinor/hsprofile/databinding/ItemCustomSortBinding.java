/*
 * Holds the views of the item_custom_sort layout: a CardView root with two ImageViews, a
 * TUrlImageView and a TextView. bind resolves the four children in order. It either builds the
 * binding or throws, naming the first missing id. Both inflate overloads go through bind, so every
 * instance has all fields set.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemCustomSortBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final TUrlImageView ivModel;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so bind's null checks run before any instance exists.
   */
  private ItemCustomSortBinding(@NonNull CardView rootView, @NonNull ImageView ivLock,
      @NonNull TUrlImageView ivModel, @NonNull ImageView ivSort, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.ivModel = ivModel;
    this.ivSort = ivSort;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the card itself rather than parent; parent only lends layout params
    // here.
    View root = inflater.inflate(R.layout.item_custom_sort, parent, false);
    // parent must be non-null when attaching, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomSortBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivModel;
      TUrlImageView ivModel = ViewBindings.findChildViewById(rootView, id);
      if (ivModel == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.tvName;
      // Typed as TextView, so any subclass placed under this id in the layout is accepted.
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Only a CardView root is accepted; any other root class throws ClassCastException here,
      // after the lookups succeed.
      return new ItemCustomSortBinding((CardView) rootView, ivLock, ivModel, ivSort, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
