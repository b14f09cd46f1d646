/*
 * Binds the filter cluster item layout, a LinearLayout root with a RecyclerView of items and a
 * name text view. Callers inflate it through either overload or pass an existing view to bind.
 * bind looks up both children in order and throws on the first missing one, so a returned binding
 * never holds a null reference.
 */
package com.valrinor.hsdesigncore.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesigncore.R;

public final class HsItemFilterClusterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvFilterClusterItems;

  @NonNull
  public final AppCompatTextView tvFilterClusterName;

  private HsItemFilterClusterBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvFilterClusterItems, @NonNull AppCompatTextView tvFilterClusterName) {
    this.rootView = rootView;
    this.rvFilterClusterItems = rvFilterClusterItems;
    this.tvFilterClusterName = tvFilterClusterName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsItemFilterClusterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent supplies layout params and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsItemFilterClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_item_filter_cluster, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsItemFilterClusterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // Looked up first. If it is missing, the break leaves id at R.id.rvFilterClusterItems and
      // tvFilterClusterName is never searched.
      id = R.id.rvFilterClusterItems;
      RecyclerView rvFilterClusterItems = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterClusterItems == null) {
        break missingId;
      }

      id = R.id.tvFilterClusterName;
      AppCompatTextView tvFilterClusterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterClusterName == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a wrong root class raises a
      // ClassCastException only for a layout that has both ids.
      return new HsItemFilterClusterBinding((LinearLayout) rootView, rvFilterClusterItems,
          tvFilterClusterName);
    }
    // getResourceName turns the id left by the break into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
