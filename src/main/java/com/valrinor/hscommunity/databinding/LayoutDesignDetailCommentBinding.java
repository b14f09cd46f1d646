/*
 * Inflates or wraps the layout_design_detail_comment layout and keeps final references to eleven
 * of its child views. These are an avatar image, a function icon, several containers, a
 * MedelCommentGroupItemView, and the name, message, reply and time texts. inflate creates the tree
 * without attaching it and calls bind. bind resolves every view by ID in a fixed order; the first
 * absent view stops the search and is reported by resource name in a NullPointerException. Only
 * when all eleven are found does the private constructor store them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.translate.TranslateTextView;
import com.valrinor.hscommunity.R;
import com.valrinor.hscommunity.detail.view.MedelCommentGroupItemView;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class LayoutDesignDetailCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TUrlImageView imgAvatar;

  @NonNull
  public final AppCompatImageView imgFunc;

  /**
   * Unlike in the comment dialog binding, this llContent is a child found through the ll_content
   * ID, not the root itself.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSubTitle;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final MedelCommentGroupItemView medelGroupItemView;

  @NonNull
  public final RelativeLayout rlName;

  /**
   * Typed as TranslateTextView rather than TextView. The view under the tvMessage ID must be that
   * class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TranslateTextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTime;

  private LayoutDesignDetailCommentBinding(@NonNull LinearLayout rootView,
      @NonNull TUrlImageView imgAvatar, @NonNull AppCompatImageView imgFunc,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llSubTitle,
      @NonNull LinearLayout llTitle, @NonNull MedelCommentGroupItemView medelGroupItemView,
      @NonNull RelativeLayout rlName, @NonNull TranslateTextView tvMessage,
      @NonNull TextView tvName, @NonNull TextView tvReply, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgFunc = imgFunc;
    this.llContent = llContent;
    this.llSubTitle = llSubTitle;
    this.llTitle = llTitle;
    this.medelGroupItemView = medelGroupItemView;
    this.rlName = rlName;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvReply = tvReply;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDesignDetailCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesignDetailCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root itself. A given parent
    // contributes layout params and receives the view through addView below.
    View root = inflater.inflate(R.layout.layout_design_detail_comment, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDesignDetailCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each ID is stored in id before its lookup, so a break leaves id naming the first view not
    // found and skips every later lookup.
    missingId: {
      id = R.id.imgAvatar;
      TUrlImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgFunc;
      AppCompatImageView imgFunc = ViewBindings.findChildViewById(rootView, id);
      if (imgFunc == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.llSubTitle;
      LinearLayout llSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (llSubTitle == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.medelGroupItemView;
      MedelCommentGroupItemView medelGroupItemView = ViewBindings.findChildViewById(rootView, id);
      if (medelGroupItemView == null) {
        break missingId;
      }

      id = R.id.rlName;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TranslateTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvReply;
      TextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise it fails with a
      // ClassCastException after all the child lookups have succeeded.
      return new LayoutDesignDetailCommentBinding((LinearLayout) rootView, imgAvatar, imgFunc,
          llContent, llSubTitle, llTitle, medelGroupItemView, rlName, tvMessage, tvName, tvReply,
          tvTime);
    }
    // The numeric ID becomes its full resource name. For example, a missing tvName view yields a
    // message ending in id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
