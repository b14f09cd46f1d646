/*
 * Wraps the item_hs_selection_dialog layout: a RelativeLayout root with the ivNew image and the
 * tvSelectionDialogItem text view. Both inflate overloads end in bind, so a layout lacking either
 * view fails with a NullPointerException when the binding is made, rather than when a field is
 * first used.
 */
package com.allemex.businessimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.R;

public final class ItemHsSelectionDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final AppCompatTextView tvSelectionDialogItem;

  private ItemHsSelectionDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivNew, @NonNull AppCompatTextView tvSelectionDialogItem) {
    this.rootView = rootView;
    this.ivNew = ivNew;
    this.tvSelectionDialogItem = tvSelectionDialogItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHsSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHsSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params fitting that parent,
    // while leaving the add to the caller or to the next step.
    View root = inflater.inflate(R.layout.item_hs_selection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHsSelectionDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single exit for all failures. ivNew is checked before
    // tvSelectionDialogItem, so when both are missing only ivNew is named.
    missingId: {
      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.tvSelectionDialogItem;
      AppCompatTextView tvSelectionDialogItem = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectionDialogItem == null) {
        break missingId;
      }

      return new ItemHsSelectionDialogBinding((RelativeLayout) rootView, ivNew,
          tvSelectionDialogItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
