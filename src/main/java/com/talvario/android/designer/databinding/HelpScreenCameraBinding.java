/*
 * Binds the help_screen_camera layout, exposing its RelativeLayout root, an image view and a note
 * text view. inflate creates the tree and calls bind. bind reuses the root as dialogContainer,
 * then looks up help_camera_image and helpScreenCameraNote in that order. A missing view triggers
 * a NullPointerException with its resource name; otherwise the private constructor stores the
 * references.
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

public final class HelpScreenCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Set from the root in bind, so it is the same RelativeLayout that getRoot returns.
   */
  @NonNull
  public final RelativeLayout dialogContainer;

  @NonNull
  public final ImageView helpCameraImage;

  @NonNull
  public final TextViewExtended helpScreenCameraNote;

  private HelpScreenCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout dialogContainer, @NonNull ImageView helpCameraImage,
      @NonNull TextViewExtended helpScreenCameraNote) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.helpCameraImage = helpCameraImage;
    this.helpScreenCameraNote = helpScreenCameraNote;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpScreenCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpScreenCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. If attachToParent is true, the addView below runs, so parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.help_screen_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpScreenCameraBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its ID left in id.
    int id;
    missingId: {
      // Taken by cast before id is assigned, so it can't be reported missing. A root of another
      // type throws a ClassCastException here.
      RelativeLayout dialogContainer = (RelativeLayout) rootView;

      id = R.id.help_camera_image;
      ImageView helpCameraImage = ViewBindings.findChildViewById(rootView, id);
      if (helpCameraImage == null) {
        break missingId;
      }

      id = R.id.helpScreenCameraNote;
      TextViewExtended helpScreenCameraNote = ViewBindings.findChildViewById(rootView, id);
      if (helpScreenCameraNote == null) {
        break missingId;
      }

      return new HelpScreenCameraBinding((RelativeLayout) rootView, dialogContainer, helpCameraImage,
          helpScreenCameraNote);
    }
    // id holds the ID whose lookup returned null; for example, it is R.id.helpScreenCameraNote
    // when only the image was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
