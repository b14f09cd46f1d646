/*
 * Binds the help_screen_3d_item layout: a RelativeLayout root holding a gesture GifImageView,
 * three image views and two TextViewExtended notes. inflate produces the view tree and passes it
 * to bind. bind takes dialogContainer straight from the root, then looks up the six child IDs in a
 * fixed order. The first ID not found ends the lookups and is named in a NullPointerException;
 * only a complete set reaches the private constructor.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.talvario.helpers.views.TextViewExtended;
import com.talvario.android.designer.R;

import pl.droidsonroids.gif.GifImageView;

public final class HelpScreen3dItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is not a separate child: bind assigns the root view itself, so this field and getRoot
   * return the same object.
   */
  @NonNull
  public final RelativeLayout dialogContainer;

  @NonNull
  public final GifImageView gestureView;

  @NonNull
  public final ImageView help3dItemLiftImage;

  @NonNull
  public final ImageView help3dItemRotate;

  @NonNull
  public final ImageView help3dItemScaleIamge;

  @NonNull
  public final TextViewExtended helpScreen3dItemNote;

  @NonNull
  public final TextViewExtended helpScreen3dItemScale;

  private HelpScreen3dItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogContainer, @NonNull GifImageView gestureView,
      @NonNull ImageView help3dItemLiftImage, @NonNull ImageView help3dItemRotate,
      @NonNull ImageView help3dItemScaleIamge, @NonNull TextViewExtended helpScreen3dItemNote,
      @NonNull TextViewExtended helpScreen3dItemScale) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.gestureView = gestureView;
    this.help3dItemLiftImage = help3dItemLiftImage;
    this.help3dItemRotate = help3dItemRotate;
    this.help3dItemScaleIamge = help3dItemScaleIamge;
    this.helpScreen3dItemNote = helpScreen3dItemNote;
    this.helpScreen3dItemScale = helpScreen3dItemScale;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpScreen3dItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpScreen3dItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a given parent only shapes layout params. The addView below
    // attaches on request, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.help_screen_3d_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpScreen3dItemBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its ID left in id.
    int id;
    missingId: {
      // This cast runs before any id is set, so a root that is not a RelativeLayout fails with a
      // ClassCastException rather than the missing-view message. The entry is never checked for
      // null.
      RelativeLayout dialogContainer = (RelativeLayout) rootView;

      id = R.id.gestureView;
      // If gestureView and help3dItemLiftImage are present but help3dItemRotate is absent, the
      // message names help3dItemRotate, and the later IDs are never checked.
      GifImageView gestureView = ViewBindings.findChildViewById(rootView, id);
      if (gestureView == null) {
        break missingId;
      }

      id = R.id.help3dItemLiftImage;
      ImageView help3dItemLiftImage = ViewBindings.findChildViewById(rootView, id);
      if (help3dItemLiftImage == null) {
        break missingId;
      }

      id = R.id.help3dItemRotate;
      ImageView help3dItemRotate = ViewBindings.findChildViewById(rootView, id);
      if (help3dItemRotate == null) {
        break missingId;
      }

      id = R.id.help3dItemScaleIamge;
      ImageView help3dItemScaleIamge = ViewBindings.findChildViewById(rootView, id);
      if (help3dItemScaleIamge == null) {
        break missingId;
      }

      id = R.id.helpScreen3dItemNote;
      TextViewExtended helpScreen3dItemNote = ViewBindings.findChildViewById(rootView, id);
      if (helpScreen3dItemNote == null) {
        break missingId;
      }

      id = R.id.helpScreen3dItemScale;
      TextViewExtended helpScreen3dItemScale = ViewBindings.findChildViewById(rootView, id);
      if (helpScreen3dItemScale == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as dialogContainer.
      return new HelpScreen3dItemBinding((RelativeLayout) rootView, dialogContainer, gestureView,
          help3dItemLiftImage, help3dItemRotate, help3dItemScaleIamge, helpScreen3dItemNote,
          helpScreen3dItemScale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
