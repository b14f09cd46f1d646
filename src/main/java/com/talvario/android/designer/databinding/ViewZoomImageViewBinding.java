/*
 * Binds view_zoom_image_view: a CardView root with two ImageViews, ivBg and ivScribble, both found
 * by ID in bind. inflate creates the tree and delegates to bind, which throws an exception naming
 * the first ID it could not find.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.android.designer.R;

public final class ViewZoomImageViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivBg;

  /**
   * Looked up after ivBg, so it is reported missing only when ivBg was found.
   */
  @NonNull
  public final ImageView ivScribble;

  private ViewZoomImageViewBinding(@NonNull CardView rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivScribble) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivScribble = ivScribble;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewZoomImageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewZoomImageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly;
    // the parent otherwise only supplies layout params.
    View root = inflater.inflate(R.layout.view_zoom_image_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewZoomImageViewBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_scribble;
      ImageView ivScribble = ViewBindings.findChildViewById(rootView, id);
      if (ivScribble == null) {
        break missingId;
      }

      // The cast assumes a CardView root; any other root type throws ClassCastException.
      return new ViewZoomImageViewBinding((CardView) rootView, ivBg, ivScribble);
    }
    // With iv_bg present but iv_scribble absent, id is R.id.iv_scribble, so the message is the
    // fixed prefix followed by a name ending in id/iv_scribble.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
