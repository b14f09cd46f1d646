/*
 * Wraps the views of a dialog layout whose root is a TLinearLayout in typed fields. A caller
 * inflates the layout with inflate, or passes an existing tree to bind. bind casts the root to get
 * content, then looks up five child views by id in order, stopping at the first missing one with
 * an exception that names it. Because the constructor is private and only reached after all
 * lookups succeed, every field of an instance is non-null. content and the private rootView are
 * the same object.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.view.TLinearLayout;

public final class DialogStartWithEmptyRoomBinding implements ViewBinding {
  @NonNull
  private final TLinearLayout rootView;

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
   * Reached only from bind, after every required view has been found.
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
    // false is always passed to the inflater so the parent, if any, only provides layout
    // parameters; attaching happens below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_start_with_empty_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartWithEmptyRoomBinding bind(@NonNull View rootView) {
    int id;
    // Any null check breaks to the code after this block, with id holding the id of the view that
    // failed.
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException before any missing view is reported.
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
    // getResourceName maps the failing id to its resource name for the message; a
    // NullPointerException is thrown rather than returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
