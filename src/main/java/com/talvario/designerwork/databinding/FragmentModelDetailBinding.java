/*
 * Wraps the fragment_model_detail layout, rooted at a FrameLayout, in a binding with eleven typed
 * child views. inflate inflates without attaching, adds the root to parent on request and then
 * calls bind. bind searches for the children in alphabetical order of their ids, which is not the
 * constructor's parameter order. It either builds the binding with every view present or throws a
 * NullPointerException naming the first missing id.
 */
package com.talvario.designerwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talvario.designerwork.R;
import com.talvario.designerwork.widget.DesignerBrokerageLabel;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class FragmentModelDetailBinding implements ViewBinding {
  /**
   * Narrowed to FrameLayout by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared first and passed first to the constructor, although bind looks it up third.
   */
  @NonNull
  public final DesignerBrokerageLabel designerBrokerageLabel;

  @NonNull
  public final ConstraintLayout clModelDetailContent;

  @NonNull
  public final ConstraintLayout clModelDetailGoodsInfo;

  @NonNull
  public final AppCompatImageView ivModelDetailClose;

  @NonNull
  public final AppCompatImageView ivModelDetailCollect;

  @NonNull
  public final TUrlImageView ivModelDetailCover;

  @NonNull
  public final AppCompatTextView tvModelDetailBrand;

  @NonNull
  public final AppCompatTextView tvModelDetailGoodsLink;

  @NonNull
  public final AppCompatTextView tvModelDetailPrice;

  @NonNull
  public final AppCompatTextView tvModelDetailSize;

  @NonNull
  public final AppCompatTextView tvModelDetailTitle;

  /**
   * Parameter order follows the field declarations, but bind fills it from local variables found
   * in a different order, so arguments are matched by name, not by lookup sequence.
   */
  private FragmentModelDetailBinding(@NonNull FrameLayout rootView,
      @NonNull DesignerBrokerageLabel designerBrokerageLabel,
      @NonNull ConstraintLayout clModelDetailContent,
      @NonNull ConstraintLayout clModelDetailGoodsInfo, @NonNull AppCompatImageView ivModelDetailClose,
      @NonNull AppCompatImageView ivModelDetailCollect, @NonNull TUrlImageView ivModelDetailCover,
      @NonNull AppCompatTextView tvModelDetailBrand,
      @NonNull AppCompatTextView tvModelDetailGoodsLink,
      @NonNull AppCompatTextView tvModelDetailPrice,
      @NonNull AppCompatTextView tvModelDetailSize,
      @NonNull AppCompatTextView tvModelDetailTitle) {
    this.rootView = rootView;
    this.designerBrokerageLabel = designerBrokerageLabel;
    this.clModelDetailContent = clModelDetailContent;
    this.clModelDetailGoodsInfo = clModelDetailGoodsInfo;
    this.ivModelDetailClose = ivModelDetailClose;
    this.ivModelDetailCollect = ivModelDetailCollect;
    this.ivModelDetailCover = ivModelDetailCover;
    this.tvModelDetailBrand = tvModelDetailBrand;
    this.tvModelDetailGoodsLink = tvModelDetailGoodsLink;
    this.tvModelDetailPrice = tvModelDetailPrice;
    this.tvModelDetailSize = tvModelDetailSize;
    this.tvModelDetailTitle = tvModelDetailTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation makes root the FrameLayout itself, which bind later casts; with
    // attachToRoot true the parent would be returned instead.
    View root = inflater.inflate(R.layout.fragment_model_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModelDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookup order decides which id is reported: if designerBrokerageLabel and tvModelDetailTitle
    // are both absent, the message names designerBrokerageLabel because its check comes earlier.
    missingId: {
      id = R.id.clModelDetailContent;
      ConstraintLayout clModelDetailContent = rootView.findViewById(id);
      if (clModelDetailContent == null) {
        break missingId;
      }

      id = R.id.clModelDetailGoodsInfo;
      ConstraintLayout clModelDetailGoodsInfo = rootView.findViewById(id);
      if (clModelDetailGoodsInfo == null) {
        break missingId;
      }

      id = R.id.designerBrokerageLabel;
      DesignerBrokerageLabel designerBrokerageLabel = rootView.findViewById(id);
      if (designerBrokerageLabel == null) {
        break missingId;
      }

      id = R.id.ivModelDetailClose;
      AppCompatImageView ivModelDetailClose = rootView.findViewById(id);
      if (ivModelDetailClose == null) {
        break missingId;
      }

      id = R.id.ivModelDetailCollect;
      AppCompatImageView ivModelDetailCollect = rootView.findViewById(id);
      if (ivModelDetailCollect == null) {
        break missingId;
      }

      id = R.id.ivModelDetailCover;
      TUrlImageView ivModelDetailCover = rootView.findViewById(id);
      if (ivModelDetailCover == null) {
        break missingId;
      }

      id = R.id.tvModelDetailBrand;
      AppCompatTextView tvModelDetailBrand = rootView.findViewById(id);
      if (tvModelDetailBrand == null) {
        break missingId;
      }

      id = R.id.tvModelDetailGoodsLink;
      AppCompatTextView tvModelDetailGoodsLink = rootView.findViewById(id);
      if (tvModelDetailGoodsLink == null) {
        break missingId;
      }

      id = R.id.tvModelDetailPrice;
      AppCompatTextView tvModelDetailPrice = rootView.findViewById(id);
      if (tvModelDetailPrice == null) {
        break missingId;
      }

      id = R.id.tvModelDetailSize;
      AppCompatTextView tvModelDetailSize = rootView.findViewById(id);
      if (tvModelDetailSize == null) {
        break missingId;
      }

      id = R.id.tvModelDetailTitle;
      AppCompatTextView tvModelDetailTitle = rootView.findViewById(id);
      if (tvModelDetailTitle == null) {
        break missingId;
      }

      // Only reached after all eleven checks passed; the FrameLayout cast throws
      // ClassCastException for any other root type.
      return new FragmentModelDetailBinding((FrameLayout) rootView, designerBrokerageLabel,
          clModelDetailContent, clModelDetailGoodsInfo, ivModelDetailClose, ivModelDetailCollect,
          ivModelDetailCover, tvModelDetailBrand, tvModelDetailGoodsLink, tvModelDetailPrice,
          tvModelDetailSize, tvModelDetailTitle);
    }
    // id still holds the value from the failed lookup, so the resource name matches the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
