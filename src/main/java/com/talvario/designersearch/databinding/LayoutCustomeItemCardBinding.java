/*
 * Wraps the inflated layout_custome_item_card layout, rooted at a RelativeLayout, and keeps typed
 * references to its eight child views: two TUrlImageViews, four TextViews, a ConstraintLayout and
 * a nested RelativeLayout. inflate creates the tree detached, optionally adds it to parent, and
 * then calls bind. bind resolves each id in turn and constructs the binding only when all eight
 * are found.
 */
package com.talvario.designersearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvario.designersearch.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class LayoutCustomeItemCardBinding implements ViewBinding {
  /**
   * Private so the root is reached only via getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TUrlImageView imageView;

  @NonNull
  public final ConstraintLayout llTag;

  @NonNull
  public final TextView recommend;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TUrlImageView shopLogo;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvTitle;

  private LayoutCustomeItemCardBinding(@NonNull RelativeLayout rootView,
      @NonNull TUrlImageView imageView, @NonNull ConstraintLayout llTag, @NonNull TextView recommend,
      @NonNull RelativeLayout rlItem, @NonNull TUrlImageView shopLogo, @NonNull TextView tvPrice,
      @NonNull TextView tvShopName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.llTag = llTag;
    this.recommend = recommend;
    this.rlItem = rlItem;
    this.shopLogo = shopLogo;
    this.tvPrice = tvPrice;
    this.tvShopName = tvShopName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomeItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only supplies layout params, and the false flag keeps the inflater from
    // attaching. The addView below attaches when asked, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.layout_custome_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomeItemCardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, and the eight checks run in declaration order. So
    // with both shop_logo and tv_price absent, the error reports shop_logo, the earlier one.
    int id;
    missingId: {
      id = R.id.imageView;
      TUrlImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      // The typed lookup casts to ConstraintLayout, so a view under ll_tag of another type throws
      // ClassCastException instead of reaching the null check.
      ConstraintLayout llTag = rootView.findViewById(id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.recommend;
      TextView recommend = rootView.findViewById(id);
      if (recommend == null) {
        break missingId;
      }

      id = R.id.rl_item;
      RelativeLayout rlItem = rootView.findViewById(id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.shopLogo;
      TUrlImageView shopLogo = rootView.findViewById(id);
      if (shopLogo == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = rootView.findViewById(id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView itself is cast to RelativeLayout here, which fails if bind is given a root of
      // another type.
      return new LayoutCustomeItemCardBinding((RelativeLayout) rootView, imageView, llTag, recommend,
          rlItem, shopLogo, tvPrice, tvShopName, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
