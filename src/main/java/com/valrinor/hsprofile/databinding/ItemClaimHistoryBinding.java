/*
 * Binds the item_claim_history layout, a RelativeLayout root with one icon and three text views,
 * into final fields. inflate creates the views and passes the root to bind, which finds the four
 * children in a fixed order. The first lookup that returns null ends the search and raises a
 * NullPointerException carrying that child's resource name. Otherwise the private constructor
 * stores all five views.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;

public final class ItemClaimHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvItemName;

  @NonNull
  public final AppCompatTextView tvItemSubDescription;

  private ItemClaimHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvCount,
      @NonNull AppCompatTextView tvItemName, @NonNull AppCompatTextView tvItemSubDescription) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvCount = tvCount;
    this.tvItemName = tvItemName;
    this.tvItemSubDescription = tvItemSubDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemClaimHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemClaimHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root; parent only supplies layout params
    // until the optional addView below.
    View root = inflater.inflate(R.layout.item_claim_history, parent, false);
    // A null parent combined with attachToParent true fails at this call, so pass a parent
    // whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemClaimHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Order decides what is reported: if ivIcon and tvCount are both absent, only R.id.ivIcon
      // appears, because the break comes before tvCount is tried.
      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvCount;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvItemName;
      AppCompatTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tvItemSubDescription;
      AppCompatTextView tvItemSubDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvItemSubDescription == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout passes every lookup and then throws ClassCastException
      // at this cast.
      return new ItemClaimHistoryBinding((RelativeLayout) rootView, ivIcon, tvCount, tvItemName,
          tvItemSubDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
