/*
 * Gives typed access to the six child views of the hs_message_like_entrance layout, two of which
 * are RecyclerViews. inflate builds the view tree and hands it to bind(), which resolves every ID
 * in a fixed order. bind() either returns a binding holding all six or throws NullPointerException
 * naming the first missing one. The root must be a RelativeLayout.
 */
package com.valrinor.hsmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsmessage.R;

public final class HsMessageLikeEntranceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView avatarList;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RecyclerView imgList;

  @NonNull
  public final AppCompatImageView msgIcon;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTime;

  private HsMessageLikeEntranceBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView avatarList, @NonNull AppCompatImageView icon,
      @NonNull RecyclerView imgList, @NonNull AppCompatImageView msgIcon,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.avatarList = avatarList;
    this.icon = icon;
    this.imgList = imgList;
    this.msgIcon = msgIcon;
    this.tvContent = tvContent;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsMessageLikeEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached view with no parent; the caller must add getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsMessageLikeEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the method add the root itself afterwards, while a non-null parent still
    // supplies layout params. attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.hs_message_like_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsMessageLikeEntranceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single failure exit: any null lookup breaks to the code below with id
    // still set to that lookup's ID.
    missingId: {
      id = R.id.avatarList;
      RecyclerView avatarList = ViewBindings.findChildViewById(rootView, id);
      if (avatarList == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.imgList;
      RecyclerView imgList = ViewBindings.findChildViewById(rootView, id);
      if (imgList == null) {
        break missingId;
      }

      // These resource IDs are snake_case while the fields are camelCase, so a field name does not
      // match its resource name.
      id = R.id.msg_icon;
      AppCompatImageView msgIcon = ViewBindings.findChildViewById(rootView, id);
      if (msgIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new HsMessageLikeEntranceBinding((RelativeLayout) rootView, avatarList, icon, imgList,
          msgIcon, tvContent, tvTime);
    }
    // getResourceName turns the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
