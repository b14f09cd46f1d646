/*
 * Binds the layout_room_type_list layout, whose root is a RelativeLayout, to three typed children:
 * an ImageView, a TRecyclerView and a TextView. inflate builds the tree and calls bind, which
 * finds each child by ID and builds the binding through the private constructor only when all
 * three exist. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;
import com.taobao.uikit.feature.view.TRecyclerView;

public final class LayoutRoomTypeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final TRecyclerView ryRoomList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, after confirming that none of the three children is null.
   */
  private LayoutRoomTypeListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClose,
      @NonNull TRecyclerView ryRoomList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.ryRoomList = ryRoomList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so the root stays detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching is done by the addView
    // below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_room_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomTypeListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID so it can be reported below.
    int id;
    // Example: if imgClose and ryRoomList are found but tvTitle is absent, id is R.id.tvTitle at
    // the break, and the message names that ID.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.ryRoomList;
      TRecyclerView ryRoomList = ViewBindings.findChildViewById(rootView, id);
      if (ryRoomList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The inflated root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutRoomTypeListBinding((RelativeLayout) rootView, imgClose, ryRoomList,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
