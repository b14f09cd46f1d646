/*
 * Binds the hs_empty_room_v3 layout, a RelativeLayout root with six children, to typed fields for
 * callers to fill in. Both inflate forms end in bind, which resolves six ids in order and throws
 * on the first missing one, so a returned binding never holds a null field. The fields mix plain
 * TextView and AppCompatTextView types, and each found view must match its field's type.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class HsEmptyRoomV3Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TUrlImageView image;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesign;

  @NonNull
  public final AppCompatTextView tvNew;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so each instance comes from bind with every child already found.
   */
  private HsEmptyRoomV3Binding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull TUrlImageView image, @NonNull TextView tvCount, @NonNull TextView tvDesign,
      @NonNull AppCompatTextView tvNew, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.image = image;
    this.tvCount = tvCount;
    this.tvDesign = tvDesign;
    this.tvNew = tvNew;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsEmptyRoomV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsEmptyRoomV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the binding rooted at the new RelativeLayout. addView then
    // attaches it only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.hs_empty_room_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsEmptyRoomV3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any lookup skips straight to the throw. If icon is present but image is not, id
    // is R.id.image and the message names image.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image;
      TUrlImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDesign;
      TextView tvDesign = ViewBindings.findChildViewById(rootView, id);
      if (tvDesign == null) {
        break missingId;
      }

      id = R.id.tvNew;
      AppCompatTextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, even with all six
      // children present.
      return new HsEmptyRoomV3Binding((RelativeLayout) rootView, icon, image, tvCount, tvDesign,
          tvNew, tvTitle);
    }
    // The id's full resource name goes into a NullPointerException, so the crash names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
