/*
 * Holds typed references to the views of the collection operation-bar layout, whose root is a
 * RelativeLayout. Callers either call inflate, which builds the layout and then hands it to bind,
 * or pass an already inflated root straight to bind. bind looks up each child by id in a fixed
 * order and throws on the first one that is absent. Because the constructor is private and only
 * bind calls it, any binding that is returned holds no null view.
 */
package com.talvario.designercollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talvario.designercollection.R;

public final class LayoutCollectionOpBinding implements ViewBinding {
  /**
   * The field is kept private and exposed through getRoot. It is the view passed to bind, cast to
   * RelativeLayout, so the layout's top element must be a RelativeLayout or that cast fails.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppCompatTextView btnTip;

  @NonNull
  public final ImageView ivAllSelect;

  @NonNull
  public final TextView recommendPrice;

  @NonNull
  public final RelativeLayout rlOp;

  @NonNull
  public final RelativeLayout rlRecommend;

  @NonNull
  public final TextView tvAllSelect;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvCut;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvPriceCount;

  @NonNull
  public final TextView tvSelectedCount;

  @NonNull
  public final TextView tvSelectedOpCount;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view.
   */
  private LayoutCollectionOpBinding(@NonNull RelativeLayout root, @NonNull AppCompatTextView btnTip,
      @NonNull ImageView ivAllSelect, @NonNull TextView recommendPrice,
      @NonNull RelativeLayout rlOp, @NonNull RelativeLayout rlRecommend,
      @NonNull TextView tvAllSelect, @NonNull TextView tvCopy, @NonNull TextView tvCut,
      @NonNull TextView tvDelete, @NonNull TextView tvPriceCount, @NonNull TextView tvSelectedCount,
      @NonNull TextView tvSelectedOpCount) {
    this.root = root;
    this.btnTip = btnTip;
    this.ivAllSelect = ivAllSelect;
    this.recommendPrice = recommendPrice;
    this.rlOp = rlOp;
    this.rlRecommend = rlRecommend;
    this.tvAllSelect = tvAllSelect;
    this.tvCopy = tvCopy;
    this.tvCut = tvCut;
    this.tvDelete = tvDelete;
    this.tvPriceCount = tvPriceCount;
    this.tvSelectedCount = tvSelectedCount;
    this.tvSelectedOpCount = tvSelectedOpCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutCollectionOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false, so the parent supplies only the
    // LayoutParams. Adding to the parent happens by hand below. parent may be null only when
    // attachToParent is false, since otherwise addView is called on it.
    View root = inflater.inflate(R.layout.layout_collection_op, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a child is missing, the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static LayoutCollectionOpBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Any break jumps past the constructor call to the throw below, and id still holds the lookup
    // that failed. For example, if btn_tip is found but iv_all_select is not, id is
    // R.id.iv_all_select and the message names that resource.
    missingId: {
      id = R.id.btn_tip;
      AppCompatTextView btnTip = rootView.findViewById(id);
      if (btnTip == null) {
        break missingId;
      }

      id = R.id.iv_all_select;
      ImageView ivAllSelect = rootView.findViewById(id);
      if (ivAllSelect == null) {
        break missingId;
      }

      id = R.id.recommend_price;
      TextView recommendPrice = rootView.findViewById(id);
      if (recommendPrice == null) {
        break missingId;
      }

      id = R.id.rl_op;
      RelativeLayout rlOp = rootView.findViewById(id);
      if (rlOp == null) {
        break missingId;
      }

      id = R.id.rl_recommend;
      RelativeLayout rlRecommend = rootView.findViewById(id);
      if (rlRecommend == null) {
        break missingId;
      }

      id = R.id.tv_all_select;
      TextView tvAllSelect = rootView.findViewById(id);
      if (tvAllSelect == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      TextView tvCopy = rootView.findViewById(id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_cut;
      TextView tvCut = rootView.findViewById(id);
      if (tvCut == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_price_count;
      TextView tvPriceCount = rootView.findViewById(id);
      if (tvPriceCount == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = rootView.findViewById(id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      id = R.id.tv_selected_op_count;
      TextView tvSelectedOpCount = rootView.findViewById(id);
      if (tvSelectedOpCount == null) {
        break missingId;
      }

      return new LayoutCollectionOpBinding((RelativeLayout) rootView, btnTip, ivAllSelect,
          recommendPrice, rlOp, rlRecommend, tvAllSelect, tvCopy, tvCut, tvDelete, tvPriceCount,
          tvSelectedCount, tvSelectedOpCount);
    }
    // getResourceName returns the full package:type/entry name, which makes the message name the
    // absent view exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
