/*
 * Binds the item_media_board_4_pic layout, a LinearLayout root with four image views and two text
 * views, to typed fields. The inflate overloads inflate the layout and pass its root to bind,
 * which looks up all six children in field order and builds the binding only when every one is
 * found. A missing child ends the lookups early and is reported by resource name through a
 * NullPointerException.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemMediaBoard4PicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TUrlImageView iv01;

  @NonNull
  public final TUrlImageView iv02;

  @NonNull
  public final TUrlImageView iv03;

  @NonNull
  public final TUrlImageView iv04;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  private ItemMediaBoard4PicBinding(@NonNull LinearLayout rootView, @NonNull TUrlImageView iv01,
      @NonNull TUrlImageView iv02, @NonNull TUrlImageView iv03, @NonNull TUrlImageView iv04,
      @NonNull TextView tvCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.iv01 = iv01;
    this.iv02 = iv02;
    this.iv03 = iv03;
    this.iv04 = iv04;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaBoard4PicBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent, so no parent layout params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaBoard4PicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the returned view is the layout root even when a parent is given;
    // attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_media_board_4_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaBoard4PicBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Six lookups run in field order, and id is reassigned before each so that it always holds
      // the id of the lookup that failed.
      id = R.id.iv01;
      TUrlImageView iv01 = ViewBindings.findChildViewById(rootView, id);
      if (iv01 == null) {
        break missingId;
      }

      id = R.id.iv02;
      TUrlImageView iv02 = ViewBindings.findChildViewById(rootView, id);
      if (iv02 == null) {
        break missingId;
      }

      id = R.id.iv03;
      TUrlImageView iv03 = ViewBindings.findChildViewById(rootView, id);
      if (iv03 == null) {
        break missingId;
      }

      // Example: iv01 to iv03 found and iv04 null breaks with id equal to R.id.iv04, so tvCount
      // and tvName are never searched and the message names iv04.
      id = R.id.iv04;
      TUrlImageView iv04 = ViewBindings.findChildViewById(rootView, id);
      if (iv04 == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only after all six children are found, so a missing child is reported
      // before a wrong root type would be.
      return new ItemMediaBoard4PicBinding((LinearLayout) rootView, iv01, iv02, iv03, iv04, tvCount,
          tvName);
    }
    // getResourceName turns the numeric id into its package:type/entry form, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
