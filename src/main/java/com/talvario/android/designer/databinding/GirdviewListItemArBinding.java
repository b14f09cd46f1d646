/*
 * Gives typed access to the four views inside the girdview_list_item_ar layout, whose root is a
 * CardView. The inflate methods build that layout, optionally add it to a parent and pass the root
 * to bind. bind finds brand_icon, product_content_container, product_icon and product_name in that
 * order. A missing child makes bind throw a NullPointerException carrying the name of the first
 * absent ID; otherwise the private constructor stores all four views and the root.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.android.designer.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class GirdviewListItemArBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TUrlImageView brandIcon;

  @NonNull
  public final RelativeLayout productContentContainer;

  @NonNull
  public final TUrlImageView productIcon;

  @NonNull
  public final TextView productName;

  private GirdviewListItemArBinding(@NonNull CardView rootView, @NonNull TUrlImageView brandIcon,
      @NonNull RelativeLayout productContentContainer, @NonNull TUrlImageView productIcon,
      @NonNull TextView productName) {
    this.rootView = rootView;
    this.brandIcon = brandIcon;
    this.productContentContainer = productContentContainer;
    this.productIcon = productIcon;
    this.productName = productName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GirdviewListItemArBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GirdviewListItemArBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only lends layout params. The addView below does the
    // attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.girdview_list_item_ar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GirdviewListItemArBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its ID left in id.
    int id;
    missingId: {
      id = R.id.brand_icon;
      // Both image views have the TUrlImageView type, so order, not type, decides which ID is
      // reported: a layout lacking both brand_icon and product_icon reports brand_icon.
      TUrlImageView brandIcon = ViewBindings.findChildViewById(rootView, id);
      if (brandIcon == null) {
        break missingId;
      }

      id = R.id.product_content_container;
      RelativeLayout productContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (productContentContainer == null) {
        break missingId;
      }

      id = R.id.product_icon;
      TUrlImageView productIcon = ViewBindings.findChildViewById(rootView, id);
      if (productIcon == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CardView; any other root type fails here with a
      // ClassCastException, after all lookups have succeeded.
      return new GirdviewListItemArBinding((CardView) rootView, brandIcon,
          productContentContainer, productIcon, productName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
