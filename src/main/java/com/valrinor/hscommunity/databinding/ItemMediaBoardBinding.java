/*
 * Binds the item_media_board layout, whose root is a LinearLayout, to an image field and a tvName
 * field. inflate builds the tree and hands the root to bind. bind finds both children by ID,
 * checking image first, and returns the holder or throws naming the first missing ID. The fields
 * are fixed in the private constructor.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hscommunity.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemMediaBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TUrlImageView image;

  @NonNull
  public final TextView tvName;

  private ItemMediaBoardBinding(@NonNull LinearLayout rootView, @NonNull TUrlImageView image,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.image = image;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMediaBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMediaBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_media_board, parent, false);
    // Attaching happens here rather than inside inflate, so root stays the item view that bind
    // expects. parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMediaBoardBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.image;
      TUrlImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the bound view is the LinearLayout root of this layout; any other root
      // type throws ClassCastException.
      return new ItemMediaBoardBinding((LinearLayout) rootView, image, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
