/*
 * Gives typed access to the views of the dialog_start_with_empty_room layout so callers need no ID
 * lookups of their own. Both inflate overloads build the view tree and hand it to bind. bind
 * resolves each required child by ID and either returns a binding with every field set or throws
 * on the first child it cannot find. The root is stored twice, as rootView and as content, so both
 * fields point to one TLinearLayout.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hscommunity.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.view.TLinearLayout;

public final class DialogStartWithEmptyRoomBinding implements ViewBinding {
  @NonNull
  private final TLinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root to both fields.
   */
  @NonNull
  public final TLinearLayout content;

  @NonNull
  public final TUrlImageView imgEmpty;

  @NonNull
  public final AppCompatImageView imgPay;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatTextView tvEmptyRoomName;

  @NonNull
  public final AppCompatTextView tvStartDesign;

  /**
   * Private, so every instance comes from bind, with each reference already checked as non-null.
   */
  private DialogStartWithEmptyRoomBinding(@NonNull TLinearLayout rootView,
      @NonNull TLinearLayout content, @NonNull TUrlImageView imgEmpty,
      @NonNull AppCompatImageView imgPay, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView tvEmptyRoomName, @NonNull AppCompatTextView tvStartDesign) {
    this.rootView = rootView;
    this.content = content;
    this.imgEmpty = imgEmpty;
    this.imgPay = imgPay;
    this.ivClose = ivClose;
    this.tvEmptyRoomName = tvEmptyRoomName;
    this.tvStartDesign = tvStartDesign;
  }

  @Override
  @NonNull
  public TLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartWithEmptyRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartWithEmptyRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it, while attachToRoot stays false
    // so that the addView below is the only attach. Calling with attachToParent true therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_start_with_empty_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartWithEmptyRoomBinding bind(@NonNull View rootView) {
    // This cast runs before any child lookup. A root of another type fails with ClassCastException
    // rather than with a missing-ID error.
    TLinearLayout content = (TLinearLayout) rootView;

    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id on the first view that
    // was not found, and later views are never checked. For example, if imgEmpty exists but imgPay
    // does not, id ends as R.id.imgPay and ivClose is never looked up.
    missingId: {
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

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvEmptyRoomName;
      AppCompatTextView tvEmptyRoomName = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyRoomName == null) {
        break missingId;
      }

      id = R.id.tvStartDesign;
      AppCompatTextView tvStartDesign = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDesign == null) {
        break missingId;
      }

      return new DialogStartWithEmptyRoomBinding((TLinearLayout) rootView, content, imgEmpty,
          imgPay, ivClose, tvEmptyRoomName, tvStartDesign);
    }
    // getResourceName turns the integer ID into its full package:type/entry name, so the message
    // names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
