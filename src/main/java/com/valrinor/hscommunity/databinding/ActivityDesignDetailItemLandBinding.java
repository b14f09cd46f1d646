/*
 * Binds the views of the landscape image detail layout to typed fields: the image pager with its
 * indicator, the author row with follow and VIP views, and the like, comment and share controls.
 * inflate builds the tree and calls bind, which looks up all nineteen child views in turn. bind
 * stops at the first absent view with a NullPointerException naming it, and otherwise hands them
 * all to the private constructor. The layout root must be a RelativeLayout, since bind casts to
 * it.
 */
package com.valrinor.hscommunity.databinding;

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
import androidx.viewpager2.widget.ViewPager2;

import com.allemex.businessimpl.widget.YStickIndicator;
import com.valrinor.hscommunity.R;
import com.valrinor.hscommunity.detail.view.MedelCommentGroupItemView;
import com.valrinor.hsprofileapi.widget.HSFollowViewContainer;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

/**
 * 单张横版 图片详情
 */
public final class ActivityDesignDetailItemLandBinding implements ViewBinding {

  /**
   * Returned by getRoot; it is the same view that bind searched, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  //关注
  public final HSFollowViewContainer followView;

  @NonNull
  //关闭按钮 closeIcon
  public final AppCompatImageView imgClose;

@NonNull
  //指示器 indicator
  public final YStickIndicator indicator;

@NonNull
  //indicatorShadow
  public final RelativeLayout indicatorShadow;

@NonNull
  //作者信息
  public final RelativeLayout rlAuthor;

@NonNull
  //作者头像
  public final TUrlImageView ivAuthor;

@NonNull
  //点赞图标
  public final AppCompatImageView ivLike;

@NonNull
  //分享
  public final AppCompatImageView ivShare;

@NonNull
  //VIP图标展示
  public final ImageView ivVip;

@NonNull
  //评论 comment
  public final LinearLayout llComment;

@NonNull
  //信息
  public final LinearLayout llInfo;

@NonNull
  //like
  public final LinearLayout llLike;

@NonNull
  //share
  public final LinearLayout llShare;

@NonNull
  public final MedelCommentGroupItemView medelGroupItemView;

@NonNull
  //作者
  public final TextView tvAuthor;

@NonNull
  //評論
  public final TextView tvComment;

@NonNull
  //赞
  public final TextView tvLike;

@NonNull
  //时间
  public final TextView tvTime;

@NonNull
   //图片横向拉动
  public final ViewPager2 viewpager;

  /**
   * The argument order differs from the field order above, since rlAuthor comes after
   * medelGroupItemView here. A new view must be added at the same position in this signature and
   * in the constructor call in bind.
   */
  private ActivityDesignDetailItemLandBinding(@NonNull RelativeLayout rootView,
      @NonNull HSFollowViewContainer followView, @NonNull AppCompatImageView imgClose,
      @NonNull YStickIndicator indicator, @NonNull RelativeLayout indicatorShadow,
      @NonNull TUrlImageView ivAuthor, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivShare, @NonNull ImageView ivVip,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llInfo, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llShare, @NonNull MedelCommentGroupItemView medelGroupItemView,
      @NonNull RelativeLayout rlAuthor, @NonNull TextView tvAuthor, @NonNull TextView tvComment,
      @NonNull TextView tvLike, @NonNull TextView tvTime, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.followView = followView;
    this.imgClose = imgClose;
    this.indicator = indicator;
    this.indicatorShadow = indicatorShadow;
    this.ivAuthor = ivAuthor;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.ivVip = ivVip;
    this.llComment = llComment;
    this.llInfo = llInfo;
    this.llLike = llLike;
    this.llShare = llShare;
    this.medelGroupItemView = medelGroupItemView;
    this.rlAuthor = rlAuthor;
    this.tvAuthor = tvAuthor;
    this.tvComment = tvComment;
    this.tvLike = tvLike;
    this.tvTime = tvTime;
    this.viewpager = viewpager;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDesignDetailItemLandBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root has no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDesignDetailItemLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always left to addView below, so the inflater returns the layout root itself
    // rather than the parent; bind needs that root for its search and cast.
    View root = inflater.inflate(R.layout.activity_design_detail_item_land, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDesignDetailItemLandBinding bind(@NonNull View rootView) {
    // Looks up every required view; on the first miss, reports its id.
    int id;
    // Each lookup sets id before searching, so a break leaves id at the view that was not found,
    // and the code after the block turns it into a name.
    missingId: {
      id = R.id.followView;
      HSFollowViewContainer followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.indicator;
      YStickIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicatorShadow;
      RelativeLayout indicatorShadow = ViewBindings.findChildViewById(rootView, id);
      if (indicatorShadow == null) {
        break missingId;
      }

      // Ids mix snake_case, such as iv_author, with camelCase, such as llInfo, while every field
      // is camelCase. An id therefore cannot be derived from its field name.
      id = R.id.iv_author;
      TUrlImageView ivAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthor == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.medelGroupItemView;
      MedelCommentGroupItemView medelGroupItemView = ViewBindings.findChildViewById(rootView, id);
      if (medelGroupItemView == null) {
        break missingId;
      }

      id = R.id.rlAuthor;
      RelativeLayout rlAuthor = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthor == null) {
        break missingId;
      }

      id = R.id.tv_author;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed; if rootView is not a RelativeLayout, the
      // cast throws ClassCastException.
      return new ActivityDesignDetailItemLandBinding((RelativeLayout) rootView, followView,
          imgClose, indicator, indicatorShadow, ivAuthor, ivLike, ivShare, ivVip, llComment, llInfo,
          llLike, llShare, medelGroupItemView, rlAuthor, tvAuthor, tvComment, tvLike, tvTime,
          viewpager);
    }
    // For example, if tv_like is absent, id still holds R.id.tv_like and the message ends with its
    // name in package:id/tv_like form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
