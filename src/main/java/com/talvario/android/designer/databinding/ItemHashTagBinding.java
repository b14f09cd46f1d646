/*
 * Binds item_hash_tag. bind finds a frame container, a delete icon and a name text below the root
 * and wraps them with the root in a holder. The root LinearLayout is exposed twice, as getRoot()
 * and as llHashTagContainer, so both names reach the same object. Lookups run in a fixed order and
 * stop at the first absent view, whose id is named in the thrown NullPointerException.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.android.designer.R;

public final class ItemHashTagBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatImageView ivDeleteHashTag;

  /**
   * Same object as rootView; bind sets it by casting the root, not by a lookup.
   */
  @NonNull
  public final LinearLayout llHashTagContainer;

  @NonNull
  public final TextView tvHashTagName;

  private ItemHashTagBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull AppCompatImageView ivDeleteHashTag, @NonNull LinearLayout llHashTagContainer,
      @NonNull TextView tvHashTagName) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivDeleteHashTag = ivDeleteHashTag;
    this.llHashTagContainer = llHashTagContainer;
    this.tvHashTagName = tvHashTagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHashTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHashTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hash_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHashTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the error: if fl_container and tv_hash_tag_name are both absent, the
      // break here fires first and only fl_container is named.
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_delete_hash_tag;
      AppCompatImageView ivDeleteHashTag = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteHashTag == null) {
        break missingId;
      }

      // No lookup is done because findChildViewById searches only below the root; a root that is
      // not a LinearLayout throws ClassCastException here, after the first two lookups succeeded.
      LinearLayout llHashTagContainer = (LinearLayout) rootView;

      id = R.id.tv_hash_tag_name;
      TextView tvHashTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvHashTagName == null) {
        break missingId;
      }

      return new ItemHashTagBinding((LinearLayout) rootView, flContainer, ivDeleteHashTag,
          llHashTagContainer, tvHashTagName);
    }
    // getResourceName gives a "package:id/name" string, for example one ending in
    // "id/iv_delete_hash_tag" when the second lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
