/*
 * Binds the recommended-design-for-room item layout. An inflated tree is passed to bind, which
 * finds the item container, the two TUrlImageView images and the name text by id. It keeps them in
 * final fields beside the FrameLayout root. The inflate overloads only create the tree and
 * delegate to bind, and a missing child makes bind throw.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemRecommendDesignForRoomBinding implements ViewBinding {
  /**
   * bind casts the incoming root to FrameLayout, so the layout's top view must be of that type or
   * a ClassCastException results.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout item;

  @NonNull
  public final TUrlImageView ivAvatar;

  @NonNull
  public final TUrlImageView ivBg;

  @NonNull
  public final TextView tvName;

  private ItemRecommendDesignForRoomBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout item, @NonNull TUrlImageView ivAvatar, @NonNull TUrlImageView ivBg,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.item = item;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendDesignForRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendDesignForRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend_design_for_room, parent, false);
    // The view is attached by hand rather than by the inflater, so a true flag needs a non-null
    // parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendDesignForRoomBinding bind(@NonNull View rootView) {
    int id;
    // The four lookups run in the order item, ivAvatar, ivBg, tvName. The first null jumps out of
    // the block with id still holding that view's id, so the thrown message names it.
    missingId: {
      id = R.id.item;
      RelativeLayout item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      TUrlImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBg;
      TUrlImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemRecommendDesignForRoomBinding((FrameLayout) rootView, item, ivAvatar, ivBg,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
