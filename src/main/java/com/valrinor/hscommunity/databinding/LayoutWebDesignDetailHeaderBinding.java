/*
 * Keeps typed references to twenty child views of the layout_web_design_detail_header layout,
 * whose root is a LinearLayout. The children include image views, nested LinearLayouts, a
 * RelativeLayout, plain, AppCompat and TranslateTextView text views, a HashTagFlowLabelView, a
 * TUrlImageView and an HSVideoView. The inflate methods inflate the layout and pass the root to
 * bind. bind finds each child by id in a fixed order and builds the binding only when all twenty
 * are present. Otherwise it throws an error that names the first missing id. After construction
 * the fields never change, so a caller can hold the binding for as long as the views live.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.translate.TranslateTextView;
import com.valrinor.hscommunity.R;
import com.valrinor.hscommunity.view.HashTagFlowLabelView;
import com.valrinor.video.HSVideoView;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class LayoutWebDesignDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up through R.id.icon_use_empty. The id name differs from the field name, so renaming
   * the id in the layout means changing the lookup in bind, not this field.
   */
  @NonNull
  public final AppCompatImageView iconUseEmpty;

  @NonNull
  public final TUrlImageView imgCover;

  @NonNull
  public final AppCompatImageView imgFeatured;

  @NonNull
  public final AppCompatImageView imgLike;

  @NonNull
  public final AppCompatImageView ivDesignFrom;

  @NonNull
  public final LinearLayout llAwardInfo;

  @NonNull
  public final LinearLayout llInFo;

  /**
   * Looked up through R.id.ll_like. This is another place where the id and field names differ.
   */
  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llStartWithRoom;

  @NonNull
  public final RelativeLayout rlLikesBar;

  @NonNull
  public final HashTagFlowLabelView tagFlow;

  @NonNull
  public final AppCompatTextView tvAwardIcon;

  @NonNull
  public final TextView tvAwardType;

  @NonNull
  public final AppCompatTextView tvContestTag;

  @NonNull
  public final TextView tvCoverTag;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TranslateTextView tvSubTitle;

  @NonNull
  public final TranslateTextView tvTitle;

  @NonNull
  public final HSVideoView videoView;

  /**
   * The parameters come in the same order as the lookups in bind, and that order must stay the
   * same as the order of arguments in the call that builds the binding.
   */
  private LayoutWebDesignDetailHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconUseEmpty, @NonNull TUrlImageView imgCover,
      @NonNull AppCompatImageView imgFeatured, @NonNull AppCompatImageView imgLike,
      @NonNull AppCompatImageView ivDesignFrom, @NonNull LinearLayout llAwardInfo,
      @NonNull LinearLayout llInFo, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llStartWithRoom, @NonNull RelativeLayout rlLikesBar,
      @NonNull HashTagFlowLabelView tagFlow, @NonNull AppCompatTextView tvAwardIcon,
      @NonNull TextView tvAwardType, @NonNull AppCompatTextView tvContestTag,
      @NonNull TextView tvCoverTag, @NonNull TextView tvLike, @NonNull TextView tvProduct,
      @NonNull TranslateTextView tvSubTitle, @NonNull TranslateTextView tvTitle,
      @NonNull HSVideoView videoView) {
    this.rootView = rootView;
    this.iconUseEmpty = iconUseEmpty;
    this.imgCover = imgCover;
    this.imgFeatured = imgFeatured;
    this.imgLike = imgLike;
    this.ivDesignFrom = ivDesignFrom;
    this.llAwardInfo = llAwardInfo;
    this.llInFo = llInFo;
    this.llLike = llLike;
    this.llStartWithRoom = llStartWithRoom;
    this.rlLikesBar = rlLikesBar;
    this.tagFlow = tagFlow;
    this.tvAwardIcon = tvAwardIcon;
    this.tvAwardType = tvAwardType;
    this.tvContestTag = tvContestTag;
    this.tvCoverTag = tvCoverTag;
    this.tvLike = tvLike;
    this.tvProduct = tvProduct;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebDesignDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout parameters from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebDesignDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, even when attachToParent is true, and then adds the root itself.
    // attachToParent set to true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_web_design_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebDesignDetailHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // The lookups run top to bottom. The first null breaks out of the block, so no later view is
    // looked up.
    missingId: {
      id = R.id.icon_use_empty;
      // findChildViewById is generic and takes its return type from the variable. A view that has
      // the right id but a different class fails with ClassCastException here, not with the
      // missing-view message.
      AppCompatImageView iconUseEmpty = ViewBindings.findChildViewById(rootView, id);
      if (iconUseEmpty == null) {
        break missingId;
      }

      id = R.id.imgCover;
      TUrlImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgFeatured;
      AppCompatImageView imgFeatured = ViewBindings.findChildViewById(rootView, id);
      if (imgFeatured == null) {
        break missingId;
      }

      id = R.id.imgLike;
      AppCompatImageView imgLike = ViewBindings.findChildViewById(rootView, id);
      if (imgLike == null) {
        break missingId;
      }

      id = R.id.ivDesignFrom;
      AppCompatImageView ivDesignFrom = ViewBindings.findChildViewById(rootView, id);
      if (ivDesignFrom == null) {
        break missingId;
      }

      id = R.id.llAwardInfo;
      LinearLayout llAwardInfo = ViewBindings.findChildViewById(rootView, id);
      if (llAwardInfo == null) {
        break missingId;
      }

      id = R.id.llInFo;
      LinearLayout llInFo = ViewBindings.findChildViewById(rootView, id);
      if (llInFo == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.llStartWithRoom;
      LinearLayout llStartWithRoom = ViewBindings.findChildViewById(rootView, id);
      if (llStartWithRoom == null) {
        break missingId;
      }

      id = R.id.rlLikesBar;
      RelativeLayout rlLikesBar = ViewBindings.findChildViewById(rootView, id);
      if (rlLikesBar == null) {
        break missingId;
      }

      id = R.id.tagFlow;
      HashTagFlowLabelView tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      id = R.id.tvAwardIcon;
      AppCompatTextView tvAwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardIcon == null) {
        break missingId;
      }

      id = R.id.tvAwardType;
      TextView tvAwardType = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardType == null) {
        break missingId;
      }

      id = R.id.tvContestTag;
      AppCompatTextView tvContestTag = ViewBindings.findChildViewById(rootView, id);
      if (tvContestTag == null) {
        break missingId;
      }

      id = R.id.tvCoverTag;
      TextView tvCoverTag = ViewBindings.findChildViewById(rootView, id);
      if (tvCoverTag == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TranslateTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TranslateTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.videoView;
      HSVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutWebDesignDetailHeaderBinding((LinearLayout) rootView, iconUseEmpty, imgCover,
          imgFeatured, imgLike, ivDesignFrom, llAwardInfo, llInFo, llLike, llStartWithRoom,
          rlLikesBar, tagFlow, tvAwardIcon, tvAwardType, tvContestTag, tvCoverTag, tvLike,
          tvProduct, tvSubTitle, tvTitle, videoView);
    }
    // For example, if every view up to tvSubTitle is found but tvTitle is not, id is R.id.tvTitle
    // and the message ends in "id/tvTitle". videoView is then never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
