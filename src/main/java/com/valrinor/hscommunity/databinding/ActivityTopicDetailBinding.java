/*
 * Wraps the view tree of the activity_topic_detail layout and exposes its required child views as
 * typed final fields. Both inflate overloads build the tree from the layout and hand it to bind.
 * bind looks up each child by id, stops at the first one absent, and otherwise passes them all to
 * the private constructor. Since bind is the only path to an instance, any instance that exists
 * has every field filled. getRoot returns the same RelativeLayout that bind was given.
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

import com.allemex.businessimpl.common.view.HSLoadingView;
import com.valrinor.hscommunity.R;
import com.valrinor.hsprofileapi.widget.HSFollowViewContainer;
import com.talvario.designerbrowser.TalvarioBrowserHybridWebView;
import com.taobao.uikit.extend.component.TBProgressBar;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ActivityTopicDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HSFollowViewContainer followView;

  @NonNull
  public final AppCompatImageView ivAuthorVip;

  @NonNull
  public final TUrlImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivFav;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivRedDot;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llFav;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final HSLoadingView loadingView;

  @NonNull
  public final TBProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlAuthor;

  /**
   * Held as a LinearLayout, as found under R.id.rlBottom, so callers work with it through
   * LinearLayout methods.
   */
  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final RelativeLayout rlMore;

  /**
   * Not a separate child: bind sets this to the root view itself, so it is the very object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvAiCopilot;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFav;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vToastPos;

  @NonNull
  public final TalvarioBrowserHybridWebView webview;

  /**
   * Private so that only bind creates instances, and only after it has checked every required view
   * for null; the non-null annotations on the fields rest on that check.
   */
  private ActivityTopicDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull HSFollowViewContainer followView, @NonNull AppCompatImageView ivAuthorVip,
      @NonNull TUrlImageView ivAvatar, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivFav, @NonNull AppCompatImageView ivLike, @NonNull ImageView ivMore,
      @NonNull ImageView ivRedDot, @NonNull LinearLayout llComment, @NonNull LinearLayout llFav,
      @NonNull LinearLayout llLike, @NonNull LinearLayout llTitle, @NonNull HSLoadingView loadingView,
      @NonNull TBProgressBar progressBar, @NonNull RelativeLayout rlAuthor,
      @NonNull LinearLayout rlBottom, @NonNull RelativeLayout rlMore, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvAiCopilot, @NonNull TextView tvComment, @NonNull TextView tvEdit,
      @NonNull TextView tvFav, @NonNull TextView tvInput, @NonNull TextView tvLike,
      @NonNull TextView tvName, @NonNull TextView tvTitle, @NonNull View vToastPos,
      @NonNull TalvarioBrowserHybridWebView webview) {
    this.rootView = rootView;
    this.followView = followView;
    this.ivAuthorVip = ivAuthorVip;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivFav = ivFav;
    this.ivLike = ivLike;
    this.ivMore = ivMore;
    this.ivRedDot = ivRedDot;
    this.llComment = llComment;
    this.llFav = llFav;
    this.llLike = llLike;
    this.llTitle = llTitle;
    this.loadingView = loadingView;
    this.progressBar = progressBar;
    this.rlAuthor = rlAuthor;
    this.rlBottom = rlBottom;
    this.rlMore = rlMore;
    this.rlRoot = rlRoot;
    this.tvAiCopilot = tvAiCopilot;
    this.tvComment = tvComment;
    this.tvEdit = tvEdit;
    this.tvFav = tvFav;
    this.tvInput = tvInput;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.vToastPos = vToastPos;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // own layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand below. The parent only
    // supplies layout params for the root, and the view passed to bind is always the layout's
    // root, never the parent.
    View root = inflater.inflate(R.layout.activity_topic_detail, parent, false);
    // A true flag requires a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so when a required child is missing the root is already added
    // to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityTopicDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup stores its id in id before searching, and each miss breaks out of this block,
    // so afterwards id names the first missing view in this order; later views are never looked
    // up. For example, if ivAvatar and tvTitle are both absent, the break happens at the ivAvatar
    // check and only that id reaches the message.
    missingId: {
      id = R.id.followView;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when nothing has the id.
      HSFollowViewContainer followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = R.id.ivAuthorVip;
      AppCompatImageView ivAuthorVip = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthorVip == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      TUrlImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_fav;
      AppCompatImageView ivFav = ViewBindings.findChildViewById(rootView, id);
      if (ivFav == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivRedDot;
      ImageView ivRedDot = ViewBindings.findChildViewById(rootView, id);
      if (ivRedDot == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.ll_fav;
      LinearLayout llFav = ViewBindings.findChildViewById(rootView, id);
      if (llFav == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.loadingView;
      HSLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      TBProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlAuthor;
      RelativeLayout rlAuthor = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthor == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      LinearLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rlMore;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      // The root is cast rather than looked up by id, because the search only covers what lies
      // beneath it. A root that is not a RelativeLayout throws ClassCastException here, after the
      // earlier views were already found.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tvAiCopilot;
      TextView tvAiCopilot = ViewBindings.findChildViewById(rootView, id);
      if (tvAiCopilot == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_fav;
      TextView tvFav = ViewBindings.findChildViewById(rootView, id);
      if (tvFav == null) {
        break missingId;
      }

      id = R.id.tvInput;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vToastPos;
      View vToastPos = ViewBindings.findChildViewById(rootView, id);
      if (vToastPos == null) {
        break missingId;
      }

      id = R.id.webview;
      TalvarioBrowserHybridWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all 27 lookups found a view. The root is passed twice, once as rootView
      // and once as rlRoot.
      return new ActivityTopicDetailBinding((RelativeLayout) rootView, followView, ivAuthorVip,
          ivAvatar, ivBack, ivFav, ivLike, ivMore, ivRedDot, llComment, llFav, llLike, llTitle,
          loadingView, progressBar, rlAuthor, rlBottom, rlMore, rlRoot, tvAiCopilot, tvComment,
          tvEdit, tvFav, tvInput, tvLike, tvName, tvTitle, vToastPos, webview);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in something like id/ivAvatar rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so callers that want to recover must catch that type; no
    // partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
