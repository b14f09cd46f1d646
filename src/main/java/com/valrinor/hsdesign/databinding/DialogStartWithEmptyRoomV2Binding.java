/*
 * Wraps the views of a larger dialog layout whose root is a TLinearLayout, including a user area
 * with an avatar, shadow image and name text, in typed fields. inflate builds the tree from the
 * layout and passes it to bind, and bind can also be called on a tree built elsewhere. bind takes
 * the root itself as content, then finds ten child views by id in a fixed order; the first one not
 * found ends the search and an exception names it. Only after all ten are found does the private
 * constructor run, so an instance never holds a null view.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.view.TLinearLayout;

public final class DialogStartWithEmptyRoomV2Binding implements ViewBinding {
  @NonNull
  private final TLinearLayout rootView;

  @NonNull
  public final TLinearLayout content;

  @NonNull
  public final TUrlImageView imgEmpty;

  @NonNull
  public final AppCompatImageView imgPay;

  @NonNull
  public final TUrlImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TUrlImageView ivUserShadow;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final AppCompatTextView tvEmptyRoomName;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvNew;

  @NonNull
  public final AppCompatTextView tvStartDesign;

  /**
   * Only bind calls this; rootView and content always refer to the same root object.
   */
  private DialogStartWithEmptyRoomV2Binding(@NonNull TLinearLayout rootView,
      @NonNull TLinearLayout content, @NonNull TUrlImageView imgEmpty,
      @NonNull AppCompatImageView imgPay, @NonNull TUrlImageView ivAvatar,
      @NonNull AppCompatImageView ivClose, @NonNull TUrlImageView ivUserShadow,
      @NonNull LinearLayout llUser, @NonNull AppCompatTextView tvEmptyRoomName,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvNew,
      @NonNull AppCompatTextView tvStartDesign) {
    this.rootView = rootView;
    this.content = content;
    this.imgEmpty = imgEmpty;
    this.imgPay = imgPay;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.ivUserShadow = ivUserShadow;
    this.llUser = llUser;
    this.tvEmptyRoomName = tvEmptyRoomName;
    this.tvName = tvName;
    this.tvNew = tvNew;
    this.tvStartDesign = tvStartDesign;
  }

  @Override
  @NonNull
  public TLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartWithEmptyRoomV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartWithEmptyRoomV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only shapes the root's layout parameters;
    // the root is added to the parent by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_start_with_empty_room_v2, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartWithEmptyRoomV2Binding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so after a break it holds the first missing view's id;
    // for example, if ivAvatar is missing, id is R.id.ivAvatar and the later lookups never run.
    missingId: {
      // The root needs no lookup; the cast throws ClassCastException when the root is not a
      // TLinearLayout.
      TLinearLayout content = (TLinearLayout) rootView;

      id = R.id.imgEmpty;
      TUrlImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.imgPay;
      AppCompatImageView imgPay = ViewBindings.findChildViewById(rootView, id);
      if (imgPay == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      TUrlImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivUserShadow;
      TUrlImageView ivUserShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivUserShadow == null) {
        break missingId;
      }

      id = R.id.llUser;
      // The lookup's result is cast to the declared field type, so a view with this id that is not
      // a LinearLayout throws ClassCastException here instead of breaking out.
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.tvEmptyRoomName;
      AppCompatTextView tvEmptyRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyRoomName == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNew;
      AppCompatTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvStartDesign;
      AppCompatTextView tvStartDesign = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDesign == null) {
        break missingId;
      }

      // Every lookup has passed at this point, so each argument is non-null.
      return new DialogStartWithEmptyRoomV2Binding((TLinearLayout) rootView, content, imgEmpty,
          imgPay, ivAvatar, ivClose, ivUserShadow, llUser, tvEmptyRoomName, tvName, tvNew,
          tvStartDesign);
    }
    // The id left from the failed step is mapped to its resource name so the exception message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
