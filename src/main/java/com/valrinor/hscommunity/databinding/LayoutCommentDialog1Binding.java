/*
 * Inflates or wraps the layout_comment_dialog_1 layout and keeps a final reference to its root
 * LinearLayout and to eleven public view fields, one of which is the root itself. Both inflate
 * overloads end in bind. bind looks each required view up under the root in a fixed order and
 * stops at the first one that is absent, throwing a NullPointerException that names it by resource
 * name. Only when every view is found does the private constructor store them. Callers then reach
 * the views through the public fields and the root through getRoot.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hscommunity.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class LayoutCommentDialog1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView clear;

  @NonNull
  public final AppCompatImageView commentDeleteReply;

  @NonNull
  public final EditText edit;

  @NonNull
  public final TUrlImageView ivAvatar;

  @NonNull
  public final LinearLayout llBottomSend;

  @NonNull
  public final LinearLayout llCommentReplyTo;

  /**
   * Same object as rootView: bind casts the root into this field instead of searching for it, so
   * changes made through either reference affect the same view.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llInputRoot;

  @NonNull
  public final AppCompatTextView tvBottomSend;

  @NonNull
  public final TextView tvReplyTo;

  @NonNull
  public final AppCompatTextView tvSend;

  private LayoutCommentDialog1Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView clear, @NonNull AppCompatImageView commentDeleteReply,
      @NonNull EditText edit, @NonNull TUrlImageView ivAvatar, @NonNull LinearLayout llBottomSend,
      @NonNull LinearLayout llCommentReplyTo, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llInputRoot, @NonNull AppCompatTextView tvBottomSend,
      @NonNull TextView tvReplyTo, @NonNull AppCompatTextView tvSend) {
    this.rootView = rootView;
    this.clear = clear;
    this.commentDeleteReply = commentDeleteReply;
    this.edit = edit;
    this.ivAvatar = ivAvatar;
    this.llBottomSend = llBottomSend;
    this.llCommentReplyTo = llCommentReplyTo;
    this.llContent = llContent;
    this.llInputRoot = llInputRoot;
    this.tvBottomSend = tvBottomSend;
    this.tvReplyTo = tvReplyTo;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommentDialog1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommentDialog1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns this layout's own root rather than the
    // parent, which bind needs. A parent, when given, still supplies layout params, and the root
    // is added to it by hand below.
    View root = inflater.inflate(R.layout.layout_comment_dialog_1, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommentDialog1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its ID into id before searching. A break out of this block therefore
    // leaves id holding the ID of the first missing view, and any views listed after it are never
    // checked.
    missingId: {
      id = R.id.clear;
      AppCompatImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.comment_delete_reply;
      AppCompatImageView commentDeleteReply = ViewBindings.findChildViewById(rootView, id);
      if (commentDeleteReply == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      TUrlImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_bottom_send;
      LinearLayout llBottomSend = ViewBindings.findChildViewById(rootView, id);
      if (llBottomSend == null) {
        break missingId;
      }

      id = R.id.ll_comment_reply_to;
      LinearLayout llCommentReplyTo = ViewBindings.findChildViewById(rootView, id);
      if (llCommentReplyTo == null) {
        break missingId;
      }

      // The root itself serves as llContent, so no lookup can fail for it. A root that is not a
      // LinearLayout fails here with a ClassCastException before the remaining lookups run.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.ll_input_root;
      LinearLayout llInputRoot = ViewBindings.findChildViewById(rootView, id);
      if (llInputRoot == null) {
        break missingId;
      }

      id = R.id.tv_bottom_send;
      AppCompatTextView tvBottomSend = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomSend == null) {
        break missingId;
      }

      id = R.id.tv_reply_to;
      TextView tvReplyTo = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTo == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      return new LayoutCommentDialog1Binding((LinearLayout) rootView, clear, commentDeleteReply,
          edit, ivAvatar, llBottomSend, llCommentReplyTo, llContent, llInputRoot, tvBottomSend,
          tvReplyTo, tvSend);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name. For example,
    // when the edit view is absent, the message ends in id/edit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
