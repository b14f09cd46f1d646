/*
 * Binds the help_screen_real_scale layout to typed fields: its RelativeLayout root, an image view
 * helpLift and a text view helpScreen3dItemScale. inflate creates the tree and calls bind. bind
 * checks helpLift, then helpScreen3dItemScale, and throws a NullPointerException naming the first
 * one absent. The constructor runs only once both views are found.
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

public final class HelpScreenRealScaleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView helpLift;

  @NonNull
  public final TextViewExtended helpScreen3dItemScale;

  private HelpScreenRealScaleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView helpLift,
      @NonNull TextViewExtended helpScreen3dItemScale) {
    this.rootView = rootView;
    this.helpLift = helpLift;
    this.helpScreen3dItemScale = helpScreen3dItemScale;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpScreenRealScaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpScreenRealScaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate from attaching. The addView below does it on request, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.help_screen_real_scale, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpScreenRealScaleBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out with its ID left in id.
    int id;
    missingId: {
      id = R.id.helpLift;
      // If both IDs are missing, the block exits here, so the message names helpLift and the
      // second lookup never runs.
      ImageView helpLift = ViewBindings.findChildViewById(rootView, id);
      if (helpLift == null) {
        break missingId;
      }

      id = R.id.helpScreen3dItemScale;
      TextViewExtended helpScreen3dItemScale = ViewBindings.findChildViewById(rootView, id);
      if (helpScreen3dItemScale == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws a ClassCastException.
      return new HelpScreenRealScaleBinding((RelativeLayout) rootView, helpLift,
          helpScreen3dItemScale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
