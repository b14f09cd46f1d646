/*
 * Binds a goods card laid out in a ConstraintLayout: a cover image, name, price and shop name,
 * plus a brokerage row with a prefix text and a content text. inflate creates the card from
 * layout_selection_goods_item, optionally attaches it, and always passes the new root to bind.
 * bind fetches the seven children by id in a fixed order and builds the binding only if none is
 * missing. The fields are public final references, so callers can read and update these views
 * directly without further lookups.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class LayoutSelectionGoodsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TUrlImageView ivSelectionGoodsItemCover;

  /**
   * The row is exposed separately from its prefix and content texts. bind finds those texts
   * anywhere under the root, so it never checks that they sit inside this row.
   */
  @NonNull
  public final LinearLayout llSelectionGoodsItemBrokerage;

  @NonNull
  public final AppCompatTextView tvSelectionGoodsItemBrokerageContent;

  @NonNull
  public final AppCompatTextView tvSelectionGoodsItemBrokeragePrefix;

  @NonNull
  public final AppCompatTextView tvSelectionGoodsItemName;

  @NonNull
  public final AppCompatTextView tvSelectionGoodsItemPrice;

  @NonNull
  public final AppCompatTextView tvSelectionGoodsItemShopName;

  private LayoutSelectionGoodsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TUrlImageView ivSelectionGoodsItemCover,
      @NonNull LinearLayout llSelectionGoodsItemBrokerage,
      @NonNull AppCompatTextView tvSelectionGoodsItemBrokerageContent,
      @NonNull AppCompatTextView tvSelectionGoodsItemBrokeragePrefix,
      @NonNull AppCompatTextView tvSelectionGoodsItemName,
      @NonNull AppCompatTextView tvSelectionGoodsItemPrice,
      @NonNull AppCompatTextView tvSelectionGoodsItemShopName) {
    this.rootView = rootView;
    this.ivSelectionGoodsItemCover = ivSelectionGoodsItemCover;
    this.llSelectionGoodsItemBrokerage = llSelectionGoodsItemBrokerage;
    this.tvSelectionGoodsItemBrokerageContent = tvSelectionGoodsItemBrokerageContent;
    this.tvSelectionGoodsItemBrokeragePrefix = tvSelectionGoodsItemBrokeragePrefix;
    this.tvSelectionGoodsItemName = tvSelectionGoodsItemName;
    this.tvSelectionGoodsItemPrice = tvSelectionGoodsItemPrice;
    this.tvSelectionGoodsItemShopName = tvSelectionGoodsItemShopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectionGoodsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the card's own root rather than parent, so bind
    // always receives the card itself.
    View root = inflater.inflate(R.layout.layout_selection_goods_item, parent, false);
    // When this flag is true, parent must not be null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectionGoodsItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run cover, brokerage row, brokerage content, prefix, name, price, shop name. If
      // name and price are both missing, the message names tvSelectionGoodsItemName.
      id = R.id.ivSelectionGoodsItemCover;
      TUrlImageView ivSelectionGoodsItemCover = rootView.findViewById(id);
      if (ivSelectionGoodsItemCover == null) {
        break missingId;
      }

      id = R.id.llSelectionGoodsItemBrokerage;
      LinearLayout llSelectionGoodsItemBrokerage = rootView.findViewById(id);
      if (llSelectionGoodsItemBrokerage == null) {
        break missingId;
      }

      id = R.id.tvSelectionGoodsItemBrokerageContent;
      // The content text is looked up before the prefix, which follows the field order in this
      // class rather than the order in which the texts are displayed.
      AppCompatTextView tvSelectionGoodsItemBrokerageContent = rootView.findViewById(id);
      if (tvSelectionGoodsItemBrokerageContent == null) {
        break missingId;
      }

      id = R.id.tvSelectionGoodsItemBrokeragePrefix;
      AppCompatTextView tvSelectionGoodsItemBrokeragePrefix = rootView.findViewById(id);
      if (tvSelectionGoodsItemBrokeragePrefix == null) {
        break missingId;
      }

      id = R.id.tvSelectionGoodsItemName;
      AppCompatTextView tvSelectionGoodsItemName = rootView.findViewById(id);
      if (tvSelectionGoodsItemName == null) {
        break missingId;
      }

      id = R.id.tvSelectionGoodsItemPrice;
      AppCompatTextView tvSelectionGoodsItemPrice = rootView.findViewById(id);
      if (tvSelectionGoodsItemPrice == null) {
        break missingId;
      }

      id = R.id.tvSelectionGoodsItemShopName;
      AppCompatTextView tvSelectionGoodsItemShopName = rootView.findViewById(id);
      if (tvSelectionGoodsItemShopName == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, and it runs only after all seven lookups succeed.
      return new LayoutSelectionGoodsItemBinding((ConstraintLayout) rootView,
          ivSelectionGoodsItemCover, llSelectionGoodsItemBrokerage, tvSelectionGoodsItemBrokerageContent,
          tvSelectionGoodsItemBrokeragePrefix, tvSelectionGoodsItemName, tvSelectionGoodsItemPrice,
          tvSelectionGoodsItemShopName);
    }
    // id is the first id in lookup order that was not found, and the message reports its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
