/*
 * View binding for layout_mini_list_cover, with fields for the background image, the content area,
 * the frame image, the action image and the item-amount text under a FrameLayout root. inflate
 * inflates the layout unattached, adds it to the parent if asked, and passes it to bind. bind
 * resolves the five ids in a fixed order and builds the binding only when all five are found.
 * Otherwise it throws a NullPointerException naming the first id that is missing.
 */
package com.talvario.designergroupshare.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talvario.designergroupshare.R;

/**
 * A view binding class for the {@link FrameLayout} layout {@code layout_mini_list_cover.xml}.
 */
public final class LayoutMiniListCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final RelativeLayout contentArea;

  @NonNull
  public final ImageView frameImage;

  @NonNull
  public final ImageView actionImage;

  @NonNull
  public final AppCompatTextView itemAmountText;

  private LayoutMiniListCoverBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView backgroundImage, @NonNull RelativeLayout contentArea,
      @NonNull ImageView frameImage, @NonNull ImageView actionImage,
      @NonNull AppCompatTextView itemAmountText) {
    this.rootLayout = rootLayout;
    this.backgroundImage = backgroundImage;
    this.contentArea = contentArea;
    this.frameImage = frameImage;
    this.actionImage = actionImage;
    this.itemAmountText = itemAmountText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  /**
   * Inflates with a null parent and no attachment.
   */
  @NonNull
  public static LayoutMiniListCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMiniListCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand below rather than by the inflater; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.layout_mini_list_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMiniListCoverBinding bind(@NonNull View rootView) {
    int id;
    // Example: if content_area is absent, background resolves, id becomes R.id.content_area, the
    // null check breaks out, and the error names content_area; frame, img_action and item_amount
    // are never looked up.
    missingId: {
      id = R.id.background;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.content_area;
      RelativeLayout contentArea = rootView.findViewById(id);
      if (contentArea == null) {
        break missingId;
      }

      id = R.id.frame;
      ImageView frameImage = rootView.findViewById(id);
      if (frameImage == null) {
        break missingId;
      }

      id = R.id.img_action;
      ImageView actionImage = rootView.findViewById(id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.item_amount;
      AppCompatTextView itemAmountText = rootView.findViewById(id);
      if (itemAmountText == null) {
        break missingId;
      }

      // rootView must be a FrameLayout or the cast throws ClassCastException.
      return new LayoutMiniListCoverBinding((FrameLayout) rootView, backgroundImage, contentArea,
          frameImage, actionImage, itemAmountText);
    }
    // The message holds the resource name of the id, which is easier to trace than the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
