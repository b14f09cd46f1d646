/*
 * Wraps the fragment_web_design_detail layout in an object that exposes thirty child views as
 * final fields. Twelve of them are required, and bind aborts with an exception if any of those is
 * not found under the root. The other eighteen are looked up but never checked, so their fields
 * hold null whenever the inflated layout lacks that id. Both inflate overloads inflate the layout
 * and pass the root to bind. Callers must therefore null-check every @Nullable field before use,
 * while @NonNull fields are guaranteed present once bind returns.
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

import com.allemex.businessimpl.common.view.HSLoadingView;
import com.valrinor.hscommunity.R;
import com.valrinor.hscommunity.detail.view.MedelCommentGroupItemView;
import com.valrinor.hsprofileapi.widget.HSFollowViewContainer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.talvario.commonview.FitImmersiveLayout;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.view.TRecyclerView;

public final class FragmentWebDesignDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to RelativeLayout, so a root of any other
   * class fails with ClassCastException before the binding is built.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HSFollowViewContainer followView;

  @Nullable
  public final AppCompatImageView heroTag;

  @Nullable
  public final ViewPager2 imageViewPager;

  @NonNull
  public final AppCompatImageView imgClose;

  @Nullable
  public final AppCompatImageView imgNext;

  @Nullable
  public final AppCompatImageView imgPre;

  @NonNull
  public final TUrlImageView ivAuthor;

  @Nullable
  public final AppCompatImageView ivAuthorVip;

  @Nullable
  public final AppCompatImageView ivDesignDetailAuthorVip;

  @Nullable
  public final AppCompatImageView ivFav;

  @NonNull
  public final AppCompatImageView ivLike;

  @Nullable
  public final ImageView ivShare;

  @Nullable
  public final ImageView ivShareView;

  @NonNull
  public final LinearLayout llComment;

  @Nullable
  public final LinearLayout llFav;

  @NonNull
  public final LinearLayout llLike;

  @Nullable
  public final HSLoadingView loadingView;

  /**
   * Required. The binding cannot exist without this view, because bind throws if it is absent.
   */
  @NonNull
  public final MedelCommentGroupItemView medelGroupItemView;

  @Nullable
  public final TRecyclerView recyclerView;

  @Nullable
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlAuthor;

  @Nullable
  public final RelativeLayout rlAuthorFiled;

  @Nullable
  public final RelativeLayout rlBottom;

  @Nullable
  public final FitImmersiveLayout rlTop;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvComment;

  @Nullable
  public final TextView tvFav;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvTime;

  /**
   * Typed as plain View, so the lookup accepts any view class under that id. It is optional and
   * may be null.
   */
  @Nullable
  public final View vToastPos;

  private FragmentWebDesignDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull HSFollowViewContainer followView, @Nullable AppCompatImageView heroTag,
      @Nullable ViewPager2 imageViewPager, @NonNull AppCompatImageView imgClose,
      @Nullable AppCompatImageView imgNext, @Nullable AppCompatImageView imgPre,
      @NonNull TUrlImageView ivAuthor, @Nullable AppCompatImageView ivAuthorVip,
      @Nullable AppCompatImageView ivDesignDetailAuthorVip, @Nullable AppCompatImageView ivFav,
      @NonNull AppCompatImageView ivLike, @Nullable ImageView ivShare,
      @Nullable ImageView ivShareView, @NonNull LinearLayout llComment,
      @Nullable LinearLayout llFav, @NonNull LinearLayout llLike,
      @Nullable HSLoadingView loadingView, @NonNull MedelCommentGroupItemView medelGroupItemView,
      @Nullable TRecyclerView recyclerView, @Nullable SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlAuthor, @Nullable RelativeLayout rlAuthorFiled,
      @Nullable RelativeLayout rlBottom, @Nullable FitImmersiveLayout rlTop,
      @NonNull TextView tvAuthor, @NonNull TextView tvComment, @Nullable TextView tvFav,
      @NonNull TextView tvLike, @NonNull TextView tvTime, @Nullable View vToastPos) {
    this.rootView = rootView;
    this.followView = followView;
    this.heroTag = heroTag;
    this.imageViewPager = imageViewPager;
    this.imgClose = imgClose;
    this.imgNext = imgNext;
    this.imgPre = imgPre;
    this.ivAuthor = ivAuthor;
    this.ivAuthorVip = ivAuthorVip;
    this.ivDesignDetailAuthorVip = ivDesignDetailAuthorVip;
    this.ivFav = ivFav;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.ivShareView = ivShareView;
    this.llComment = llComment;
    this.llFav = llFav;
    this.llLike = llLike;
    this.loadingView = loadingView;
    this.medelGroupItemView = medelGroupItemView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rlAuthor = rlAuthor;
    this.rlAuthorFiled = rlAuthorFiled;
    this.rlBottom = rlBottom;
    this.rlTop = rlTop;
    this.tvAuthor = tvAuthor;
    this.tvComment = tvComment;
    this.tvFav = tvFav;
    this.tvLike = tvLike;
    this.tvTime = tvTime;
    this.vToastPos = vToastPos;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebDesignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, leaving the caller to place getRoot() into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebDesignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root itself; parent, if given, only lends
    // its layout params.
    View root = inflater.inflate(R.layout.fragment_web_design_detail, parent, false);
    // Requires a non-null parent when attachToParent is true, because addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebDesignDetailBinding bind(@NonNull View rootView) {
    // Keeps the id of the most recent lookup. Every required check breaks straight after assigning
    // its own id, so the id reported on failure always belongs to the missing required view, never
    // to an optional one.
    int id;
    // Any null required view breaks to the throw below, so the earliest missing one in this order
    // is the one reported. For example, when imgClose and tvTime are both absent, imgClose is
    // named.
    missingId: {
      id = R.id.followView;
      HSFollowViewContainer followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = R.id.heroTag;
      // No null check for optional views, so a missing heroTag just leaves the local null and
      // execution continues.
      AppCompatImageView heroTag = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imageViewPager;
      ViewPager2 imageViewPager = ViewBindings.findChildViewById(rootView, id);

      // The id is overwritten here, so the optional imageViewPager id above is never reported even
      // if that view was absent.
      id = R.id.imgClose;
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgNext;
      AppCompatImageView imgNext = ViewBindings.findChildViewById(rootView, id);

      id = R.id.imgPre;
      AppCompatImageView imgPre = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_author;
      TUrlImageView ivAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthor == null) {
        break missingId;
      }

      id = R.id.ivAuthorVip;
      AppCompatImageView ivAuthorVip = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivDesignDetailAuthorVip;
      AppCompatImageView ivDesignDetailAuthorVip = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_fav;
      AppCompatImageView ivFav = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivShareView;
      ImageView ivShareView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_fav;
      LinearLayout llFav = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.loadingView;
      HSLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.medelGroupItemView;
      MedelCommentGroupItemView medelGroupItemView = ViewBindings.findChildViewById(rootView, id);
      if (medelGroupItemView == null) {
        break missingId;
      }

      // Looked up as TRecyclerView, so if a view of another class carries this id, the assignment
      // fails with ClassCastException rather than returning null.
      id = R.id.recyclerView;
      TRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rlAuthor;
      RelativeLayout rlAuthor = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthor == null) {
        break missingId;
      }

      id = R.id.rlAuthorFiled;
      RelativeLayout rlAuthorFiled = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rlTop;
      FitImmersiveLayout rlTop = ViewBindings.findChildViewById(rootView, id);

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

      id = R.id.tv_fav;
      TextView tvFav = ViewBindings.findChildViewById(rootView, id);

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

      // The last lookup is optional, so once the twelve required checks have passed, the block
      // always reaches the return.
      id = R.id.vToastPos;
      View vToastPos = ViewBindings.findChildViewById(rootView, id);

      // Passes the required views, which are known to be non-null, together with the optional
      // ones, which may be null, in the constructor's parameter order.
      return new FragmentWebDesignDetailBinding((RelativeLayout) rootView, followView, heroTag,
          imageViewPager, imgClose, imgNext, imgPre, ivAuthor, ivAuthorVip,
          ivDesignDetailAuthorVip, ivFav, ivLike, ivShare, ivShareView, llComment, llFav, llLike,
          loadingView, medelGroupItemView, recyclerView, refreshLayout, rlAuthor, rlAuthorFiled,
          rlBottom, rlTop, tvAuthor, tvComment, tvFav, tvLike, tvTime, vToastPos);
    }
    // Reached only through a break. It resolves the stored id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
