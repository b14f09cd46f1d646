/*
 * Binds a list-item layout with an ImageView and a TextViewExtended under a RelativeLayout root.
 * inflate builds the tree from the layout resource and hands it to bind. bind looks up both views
 * by id and throws with the resource name of the first one missing.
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

public final class FlooringWithNameItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView flooringImage;

  @NonNull
  public final TextViewExtended flooringName;

  private FlooringWithNameItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView flooringImage, @NonNull TextViewExtended flooringName) {
    this.rootView = rootView;
    this.flooringImage = flooringImage;
    this.flooringName = flooringName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlooringWithNameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlooringWithNameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachToParent true with a null parent makes addView
    // throw NullPointerException.
    View root = inflater.inflate(R.layout.flooring_with_name_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlooringWithNameItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource to report.
    int id;
    // flooringImage is checked before flooringName, so when both are missing the message names
    // flooringImage.
    missingId: {
      id = R.id.flooringImage;
      ImageView flooringImage = ViewBindings.findChildViewById(rootView, id);
      if (flooringImage == null) {
        break missingId;
      }

      id = R.id.flooringName;
      TextViewExtended flooringName = ViewBindings.findChildViewById(rootView, id);
      if (flooringName == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException.
      return new FlooringWithNameItemBinding((RelativeLayout) rootView, flooringImage,
          flooringName);
    }
    // Reached only through a break, so id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
