/*
 * Wraps the views of a dialog layout whose root is a TLinearLayout, including a RecyclerView and
 * several text views, in typed fields. inflate builds the tree and passes it to bind; bind can
 * also bind a tree that already exists. bind takes the root as content, then looks up nine child
 * views by id in a fixed order and throws, naming the view, at the first one missing. The private
 * constructor runs only when all nine are found, so every field of an instance is non-null.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.view.TLinearLayout;

public final class DialogStartWithEmptyRoomV3Binding implements ViewBinding {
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
  public final RelativeLayout rlImage;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvStartDesign;

  @NonNull
  public final TextView tvTemplateMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and reached only from bind once every lookup has succeeded; rootView and content are
   * the same object.
   */
  private DialogStartWithEmptyRoomV3Binding(@NonNull TLinearLayout rootView,
      @NonNull TLinearLayout content, @NonNull TUrlImageView imgEmpty,
      @NonNull AppCompatImageView imgPay, @NonNull AppCompatImageView ivClose,
      @NonNull RelativeLayout rlImage, @NonNull RecyclerView rv, @NonNull TextView tvAuthor,
      @NonNull TextView tvStartDesign, @NonNull TextView tvTemplateMore,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.content = content;
    this.imgEmpty = imgEmpty;
    this.imgPay = imgPay;
    this.ivClose = ivClose;
    this.rlImage = rlImage;
    this.rv = rv;
    this.tvAuthor = tvAuthor;
    this.tvStartDesign = tvStartDesign;
    this.tvTemplateMore = tvTemplateMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartWithEmptyRoomV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartWithEmptyRoomV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the parent, when given, only supplies layout parameters, and
    // attachToParent adds the root by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_start_with_empty_room_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartWithEmptyRoomV3Binding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id pointing at the first view
    // not found, and the steps after it are skipped.
    missingId: {
      // Taken from the root without a lookup, before any child is checked; a root of another type
      // fails this cast with ClassCastException.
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

      id = R.id.rlImage;
      // The result is cast to the declared type, so a view with this id that is not a
      // RelativeLayout throws ClassCastException rather than reaching the null check.
      RelativeLayout rlImage = ViewBindings.findChildViewById(rootView, id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvStartDesign;
      TextView tvStartDesign = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDesign == null) {
        break missingId;
      }

      id = R.id.tvTemplateMore;
      TextView tvTemplateMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTemplateMore == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their views.
      return new DialogStartWithEmptyRoomV3Binding((TLinearLayout) rootView, content, imgEmpty,
          imgPay, ivClose, rlImage, rv, tvAuthor, tvStartDesign, tvTemplateMore, tvTitle);
    }
    // getResourceName maps the stored id to its resource name, so the message names the missing
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
