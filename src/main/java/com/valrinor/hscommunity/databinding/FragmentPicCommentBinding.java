/*
 * Wraps the fragment_pic_comment layout so that callers reach each child view through a final
 * field instead of looking it up by id. Both inflate overloads inflate the layout and end in bind,
 * and bind can also be called on a root that is already inflated. bind looks up all eleven child
 * ids under the root and builds the holder only when every one of them is found. If any view is
 * absent, it throws instead of returning a partial binding.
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

import com.valrinor.hscommunity.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class FragmentPicCommentBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind casts the view it is given to RelativeLayout, so a root
   * of another class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAddAt;

  @NonNull
  public final TUrlImageView ivAvatar;

  @NonNull
  public final TUrlImageView ivImage;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvReplyToCommentName;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private FragmentPicCommentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAddAt,
      @NonNull TUrlImageView ivAvatar, @NonNull TUrlImageView ivImage,
      @NonNull AppCompatImageView ivLike, @NonNull ImageView ivVip, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llInput, @NonNull LinearLayout llLike, @NonNull TextView tvContent,
      @NonNull TextView tvLike, @NonNull TextView tvReplyToCommentName) {
    this.rootView = rootView;
    this.ivAddAt = ivAddAt;
    this.ivAvatar = ivAvatar;
    this.ivImage = ivImage;
    this.ivLike = ivLike;
    this.ivVip = ivVip;
    this.llInfo = llInfo;
    this.llInput = llInput;
    this.llLike = llLike;
    this.tvContent = tvContent;
    this.tvLike = tvLike;
    this.tvReplyToCommentName = tvReplyToCommentName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPicCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached; the
    // caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so the returned view is the layout root rather than the parent, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_pic_comment, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPicCommentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. After a break it still names the view that was not found,
    // which the message below reports.
    int id;
    // Every lookup breaks out of this labelled block on a null result. So if both ivAvatar and
    // tvLike are absent, only ivAvatar is reported, because it is checked first.
    missingId: {
      id = R.id.ivAddAt;
      ImageView ivAddAt = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAt == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      TUrlImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivImage;
      TUrlImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.llInput;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvReplyToCommentName;
      TextView tvReplyToCommentName = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyToCommentName == null) {
        break missingId;
      }

      return new FragmentPicCommentBinding((RelativeLayout) rootView, ivAddAt, ivAvatar, ivImage,
          ivLike, ivVip, llInfo, llInput, llLike, tvContent, tvLike, tvReplyToCommentName);
    }
    // Turns the numeric id into its resource name, so the exception names the view rather than
    // showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
