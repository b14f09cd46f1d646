/*
 * Binds a vendor row: a RelativeLayout root holding an ImageButton icon and a TextViewExtended
 * more-info label. bind looks up vendorIcon and vendorMoreInfo by id, then reuses the root as
 * vendorsItem, so vendorsItem and getRoot return the same object. A missing child stops bind with
 * a NullPointerException naming it.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.talvario.helpers.views.TextViewExtended;
import com.talvario.android.designer.R;

public final class LstVendorsItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton vendorIcon;

  @NonNull
  public final TextViewExtended vendorMoreInfo;

  /**
   * Set from the root itself, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout vendorsItem;

  private LstVendorsItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton vendorIcon,
      @NonNull TextViewExtended vendorMoreInfo, @NonNull RelativeLayout vendorsItem) {
    this.rootView = rootView;
    this.vendorIcon = vendorIcon;
    this.vendorMoreInfo = vendorMoreInfo;
    this.vendorsItem = vendorsItem;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LstVendorsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root that has no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LstVendorsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lst_vendors_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LstVendorsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.vendorIcon;
      ImageButton vendorIcon = ViewBindings.findChildViewById(rootView, id);
      if (vendorIcon == null) {
        break missingId;
      }

      id = R.id.vendorMoreInfo;
      TextViewExtended vendorMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (vendorMoreInfo == null) {
        break missingId;
      }

      // The cast happens after both children are found. A root of another type fails here with
      // ClassCastException.
      RelativeLayout vendorsItem = (RelativeLayout) rootView;

      return new LstVendorsItemBinding((RelativeLayout) rootView, vendorIcon, vendorMoreInfo,
          vendorsItem);
    }
    // Example: with vendorIcon present and vendorMoreInfo absent, id is R.id.vendorMoreInfo here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
