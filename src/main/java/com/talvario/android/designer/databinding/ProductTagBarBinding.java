/*
 * Binds the product_tag_bar layout: a LinearLayout root holding a HorizontalGridViewProductTag,
 * left and right images, a RelativeLayout container, a title, a vendor image and a details text.
 * Both inflate overloads produce a view tree and pass it to bind, which finds all seven children
 * by id in a fixed order. A binding is built only when every child exists, so its public fields
 * are never null. The first missing id stops the process with an exception that names it.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.valrinor.controls.colorPicker.HorizontalGridViewProductTag;
import com.valrinor.talvario.helpers.views.TextViewExtended;
import com.talvario.android.designer.R;

public final class ProductTagBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as HorizontalGridViewProductTag, so the layout must declare that class for
   * this id, or assigning the lookup result fails with ClassCastException.
   */
  @NonNull
  public final HorizontalGridViewProductTag gridViewProductTag;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final RelativeLayout productTagImagesRL;

  @NonNull
  public final TextView productTagTitle;

  @NonNull
  public final ImageView productTagVendorImg;

  @NonNull
  public final TextViewExtended txtVisitDetails;

  private ProductTagBarBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalGridViewProductTag gridViewProductTag,
      @NonNull AppCompatImageView ivLeft, @NonNull AppCompatImageView ivRight,
      @NonNull RelativeLayout productTagImagesRL, @NonNull TextView productTagTitle,
      @NonNull ImageView productTagVendorImg, @NonNull TextViewExtended txtVisitDetails) {
    this.rootView = rootView;
    this.gridViewProductTag = gridViewProductTag;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.productTagImagesRL = productTagImagesRL;
    this.productTagTitle = productTagTitle;
    this.productTagVendorImg = productTagVendorImg;
    this.txtVisitDetails = txtVisitDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductTagBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductTagBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root. Attaching is done separately so that bind
    // always receives the root view itself, because an inflate call that attaches would return the
    // parent instead.
    View root = inflater.inflate(R.layout.product_tag_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductTagBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The labeled block works as an early exit: each step sets id, looks it up and breaks on null,
    // which leaves id on the view that failed. If gridViewProductTag is present but iv_left is
    // missing, the block stops at the second step and iv_right and the later ids are never
    // searched.
    missingId: {
      id = R.id.gridViewProductTag;
      HorizontalGridViewProductTag gridViewProductTag = ViewBindings.findChildViewById(rootView, id);
      if (gridViewProductTag == null) {
        break missingId;
      }

      id = R.id.iv_left;
      AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.productTagImagesRL;
      RelativeLayout productTagImagesRL = ViewBindings.findChildViewById(rootView, id);
      if (productTagImagesRL == null) {
        break missingId;
      }

      id = R.id.productTagTitle;
      TextView productTagTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTagTitle == null) {
        break missingId;
      }

      id = R.id.productTagVendorImg;
      ImageView productTagVendorImg = ViewBindings.findChildViewById(rootView, id);
      if (productTagVendorImg == null) {
        break missingId;
      }

      id = R.id.txtVisitDetails;
      TextViewExtended txtVisitDetails = ViewBindings.findChildViewById(rootView, id);
      if (txtVisitDetails == null) {
        break missingId;
      }

      // All seven lookups succeeded here. The root is cast to LinearLayout, which must match the
      // layout's root element.
      return new ProductTagBarBinding((LinearLayout) rootView, gridViewProductTag, ivLeft, ivRight,
          productTagImagesRL, productTagTitle, productTagVendorImg, txtVisitDetails);
    }
    // In the iv_left example, the exception text ends in the resource name package:id/iv_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
