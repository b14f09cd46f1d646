/*
 * Gives the comment input dialog a holder whose fields point at each of its widgets, so callers
 * skip repeated id lookups. Both inflate overloads inflate the comment dialog layout without
 * attaching it, add it to a parent when asked, and then pass the root to bind, where every field
 * is filled. bind searches for the required children in a fixed order and either returns a holder
 * with every field set or throws. The root must be a LinearLayout, and that same object is
 * returned by getRoot and stored as llContent.
 */
package com.allemex.businessimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.R;
import com.allemex.businessimpl.common.view.HSLoadingView;
import com.allemex.businessimpl.widget.AtEdittext;
import com.allemex.businessimpl.widget.UploadImageView;

/**
 * Only bind calls the private constructor, and every field is final, so each reference is set once
 * and is never null afterwards.
 */
public final class LayoutCommentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView commentDeleteReply;

  @NonNull
  public final AtEdittext etInput;

  @NonNull
  public final ImageView ivAddAt;

  @NonNull
  public final ImageView ivAddImg;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final UploadImageView ivUpload;

  @NonNull
  public final LinearLayout llAt;

  @NonNull
  public final LinearLayout llCommentReplyTo;

  /**
   * Holds the same LinearLayout object as rootView, because bind assigns the root here instead of
   * searching for a child.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llUpload;

  @NonNull
  public final HSLoadingView loading;

  @NonNull
  public final RecyclerView rvAtUser;

  @NonNull
  public final TextView tvAtUserEmpty;

  @NonNull
  public final TextView tvReplyTo;

  @NonNull
  public final View vLineCountLimit;

  private LayoutCommentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView commentDeleteReply, @NonNull AtEdittext etInput,
      @NonNull ImageView ivAddAt, @NonNull ImageView ivAddImg, @NonNull ImageView ivSend,
      @NonNull UploadImageView ivUpload, @NonNull LinearLayout llAt,
      @NonNull LinearLayout llCommentReplyTo, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llInput, @NonNull LinearLayout llUpload, @NonNull HSLoadingView loading,
      @NonNull RecyclerView rvAtUser, @NonNull TextView tvAtUserEmpty, @NonNull TextView tvReplyTo,
      @NonNull View vLineCountLimit) {
    this.rootView = rootView;
    this.commentDeleteReply = commentDeleteReply;
    this.etInput = etInput;
    this.ivAddAt = ivAddAt;
    this.ivAddImg = ivAddImg;
    this.ivSend = ivSend;
    this.ivUpload = ivUpload;
    this.llAt = llAt;
    this.llCommentReplyTo = llCommentReplyTo;
    this.llContent = llContent;
    this.llInput = llInput;
    this.llUpload = llUpload;
    this.loading = loading;
    this.rvAtUser = rvAtUser;
    this.tvAtUserEmpty = tvAtUserEmpty;
    this.tvReplyTo = tvReplyTo;
    this.vLineCountLimit = vLineCountLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params for the root, and
    // nothing is attached; the caller adds getRoot() to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false keeps the inflater from attaching, and the addView below does the
    // attaching; the parent still supplies layout params. Passing true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.layout_comment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from the comment dialog layout, including one already in a
   * hierarchy, and inflates nothing itself.
   */
  @NonNull
  public static LayoutCommentDialogBinding bind(@NonNull View rootView) {
    // Leaves the labelled block with the id of the first required view that is missing.
    int id;
    // Trace: if comment_delete_reply is found but et_input is not, the second check breaks with id
    // still set to R.id.et_input, none of the later views is searched, and the message names
    // et_input.
    missingId: {
      id = R.id.comment_delete_reply;
      // ViewBindings.findChildViewById searches the children of rootView but not rootView itself,
      // and returns null when no child matches.
      AppCompatImageView commentDeleteReply = ViewBindings.findChildViewById(rootView, id);
      if (commentDeleteReply == null) {
        break missingId;
      }

      id = R.id.et_input;
      AtEdittext etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_add_at;
      ImageView ivAddAt = ViewBindings.findChildViewById(rootView, id);
      if (ivAddAt == null) {
        break missingId;
      }

      id = R.id.iv_add_img;
      ImageView ivAddImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAddImg == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ivUpload;
      UploadImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.llAt;
      LinearLayout llAt = ViewBindings.findChildViewById(rootView, id);
      if (llAt == null) {
        break missingId;
      }

      id = R.id.ll_comment_reply_to;
      LinearLayout llCommentReplyTo = ViewBindings.findChildViewById(rootView, id);
      if (llCommentReplyTo == null) {
        break missingId;
      }

      // The root is taken directly because a search of its children cannot return it; this cast,
      // like the one in the constructor call, throws ClassCastException if the layout root is not
      // a LinearLayout.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.llInput;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.llUpload;
      LinearLayout llUpload = ViewBindings.findChildViewById(rootView, id);
      if (llUpload == null) {
        break missingId;
      }

      id = R.id.loading;
      HSLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.rv_at_user;
      RecyclerView rvAtUser = ViewBindings.findChildViewById(rootView, id);
      if (rvAtUser == null) {
        break missingId;
      }

      id = R.id.tv_at_user_empty;
      TextView tvAtUserEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvAtUserEmpty == null) {
        break missingId;
      }

      id = R.id.tv_reply_to;
      TextView tvReplyTo = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTo == null) {
        break missingId;
      }

      id = R.id.vLineCountLimit;
      View vLineCountLimit = ViewBindings.findChildViewById(rootView, id);
      if (vLineCountLimit == null) {
        break missingId;
      }

      return new LayoutCommentDialogBinding((LinearLayout) rootView, commentDeleteReply, etInput,
          ivAddAt, ivAddImg, ivSend, ivUpload, llAt, llCommentReplyTo, llContent, llInput, llUpload,
          loading, rvAtUser, tvAtUserEmpty, tvReplyTo, vLineCountLimit);
    }
    // This line is reached only through a break, so id always names a view that was not found;
    // getResourceName turns it into a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return of bind and both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
