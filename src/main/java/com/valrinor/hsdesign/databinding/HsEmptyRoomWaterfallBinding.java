/*
 * Binds the views of the hs_empty_room_waterfall layout to typed fields, so callers can use them
 * without doing their own ID lookups. Both inflate overloads load the layout and pass its root to
 * bind. bind looks up five child views in a fixed order and builds the instance only when every
 * one is found. When an ID is absent, the lookup stops and a NullPointerException names that ID,
 * so a partly filled binding is never returned.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class HsEmptyRoomWaterfallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TUrlImageView image;

  @NonNull
  public final AppCompatImageView imgPay;

  @NonNull
  public final AppCompatImageView imgSupportPainting;

  @NonNull
  public final ImageView ivMultiView;

  @NonNull
  public final AppCompatTextView tvNew;

  private HsEmptyRoomWaterfallBinding(@NonNull ConstraintLayout rootView,
      @NonNull TUrlImageView image, @NonNull AppCompatImageView imgPay,
      @NonNull AppCompatImageView imgSupportPainting, @NonNull ImageView ivMultiView,
      @NonNull AppCompatTextView tvNew) {
    this.rootView = rootView;
    this.image = image;
    this.imgPay = imgPay;
    this.imgSupportPainting = imgSupportPainting;
    this.ivMultiView = ivMultiView;
    this.tvNew = tvNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsEmptyRoomWaterfallBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so LayoutInflater gives the root no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsEmptyRoomWaterfallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself rather than
    // the parent, which is what bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.hs_empty_room_waterfall, parent, false);
    if (attachToParent) {
      // parent is used only on this branch, so a null parent is fine as long as attachToParent is
      // false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsEmptyRoomWaterfallBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the first missing view can be reported.
    int id;
    // Labeled block: a null lookup breaks out with id still holding that view's ID, which skips
    // the constructor and falls through to the throw.
    missingId: {
      id = R.id.image;
      TUrlImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgPay;
      AppCompatImageView imgPay = ViewBindings.findChildViewById(rootView, id);
      if (imgPay == null) {
        break missingId;
      }

      id = R.id.imgSupportPainting;
      AppCompatImageView imgSupportPainting = ViewBindings.findChildViewById(rootView, id);
      if (imgSupportPainting == null) {
        break missingId;
      }

      id = R.id.ivMultiView;
      ImageView ivMultiView = ViewBindings.findChildViewById(rootView, id);
      if (ivMultiView == null) {
        break missingId;
      }

      id = R.id.tvNew;
      AppCompatTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null views.
      return new HsEmptyRoomWaterfallBinding((ConstraintLayout) rootView, image, imgPay,
          imgSupportPainting, ivMultiView, tvNew);
    }
    // getResourceName turns the numeric ID into its "package:type/entry" name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent view is reported; views after it in the sequence are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
