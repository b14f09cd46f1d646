/*
 * Binds the item_color_palette layout, a LinearLayout root with four required children, to a
 * holder of typed references. Either inflate overload inflates the layout unattached, optionally
 * adds it to parent, and calls bind. bind finds ivArrowSelected, ivBgSelected, ivIcon and rlIcon
 * in that order, and a missing one raises a NullPointerException with its resource name.
 */
package com.valrinor.hsmodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsmodel.R;

/**
 * Only bind can create an instance, and it does so after every lookup succeeds, so no field can
 * hold null.
 */
public final class ItemColorPaletteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrowSelected;

  @NonNull
  public final ImageView ivBgSelected;

  /**
   * Typed as plain View despite its name, so the layout may put any view class under this id and
   * bind will still accept it.
   */
  @NonNull
  public final View ivIcon;

  /**
   * Must be a RelativeLayout or subclass. Another layout class under this id fails the assignment
   * in bind with a ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlIcon;

  private ItemColorPaletteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivArrowSelected, @NonNull ImageView ivBgSelected, @NonNull View ivIcon,
      @NonNull RelativeLayout rlIcon) {
    this.rootView = rootView;
    this.ivArrowSelected = ivArrowSelected;
    this.ivBgSelected = ivBgSelected;
    this.ivIcon = ivIcon;
    this.rlIcon = rlIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorPaletteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorPaletteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the item's own root for bind. When
    // parent is given, it still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_color_palette, parent, false);
    // With attachToParent true, a null parent throws. Callers that only need layout params should
    // pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorPaletteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labelled block replaces nested ifs. Every failed check jumps straight to the error code
    // below with id naming the view just looked up.
    missingId: {
      id = R.id.ivArrowSelected;
      ImageView ivArrowSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowSelected == null) {
        break missingId;
      }

      id = R.id.ivBgSelected;
      ImageView ivBgSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSelected == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      View ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rlIcon;
      RelativeLayout rlIcon = ViewBindings.findChildViewById(rootView, id);
      if (rlIcon == null) {
        break missingId;
      }

      // The root is cast only here, after all four children were found. A root other than
      // LinearLayout fails at this cast.
      return new ItemColorPaletteBinding((LinearLayout) rootView, ivArrowSelected, ivBgSelected,
          ivIcon, rlIcon);
    }
    // The resource name, such as one ending in id/ivIcon, goes into the message so a broken layout
    // can be traced to the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
