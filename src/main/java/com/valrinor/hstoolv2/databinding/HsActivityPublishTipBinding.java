/*
 * Binds the publish-tip layout, whose LinearLayout root also serves as vRoot. bind looks up three
 * required children by ID and throws a NullPointerException naming the first one missing. It then
 * casts the root once for both the root and vRoot fields. Callers may inflate the layout resource
 * or bind an existing root.
 */
package com.valrinor.hstoolv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hstoolv2.R;

public final class HsActivityPublishTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vOutSide;

  /**
   * Same object as rootView, since bind fills both from one cast.
   */
  @NonNull
  public final LinearLayout vRoot;

  private HsActivityPublishTipBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull TextView tvTitle, @NonNull View vOutSide,
      @NonNull LinearLayout vRoot) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.vOutSide = vOutSide;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsActivityPublishTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsActivityPublishTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hs_activity_publish_tip, parent, false);
    // Calls addView on parent, so passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsActivityPublishTipBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id naming that view; for example, if
    // R.id.tv_title is missing, vOutSide is never looked up.
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vOutSide;
      View vOutSide = ViewBindings.findChildViewById(rootView, id);
      if (vOutSide == null) {
        break missingId;
      }

      // Not searched for by ID, because it is the root itself; a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout vRoot = (LinearLayout) rootView;

      return new HsActivityPublishTipBinding((LinearLayout) rootView, ivClose, tvTitle, vOutSide,
          vRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
