/*
 * Binds the item_my_home_design_horizontal layout, a LinearLayout root with an image, a selection
 * icon and two RelativeLayout children, to typed fields. The inflate overloads inflate the layout
 * and pass the root to bind, which checks four children in order and builds the binding only when
 * all exist. A missing child stops the checks and raises a NullPointerException with that child's
 * resource name.
 */
package com.valrinor.hsprofile.databinding;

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

import com.valrinor.hsprofile.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemMyHomeDesignHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TUrlImageView image;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final RelativeLayout rtMore;

  /**
   * A child RelativeLayout found by the id rtRoot, not the root view; the root is held only in
   * rootView.
   */
  @NonNull
  public final RelativeLayout rtRoot;

  private ItemMyHomeDesignHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull TUrlImageView image, @NonNull ImageView ivSelect, @NonNull RelativeLayout rtMore,
      @NonNull RelativeLayout rtRoot) {
    this.rootView = rootView;
    this.image = image;
    this.ivSelect = ivSelect;
    this.rtMore = rtMore;
    this.rtRoot = rtRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyHomeDesignHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the view gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyHomeDesignHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the binding wraps the layout root; attaching is done by hand and
    // needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.item_my_home_design_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyHomeDesignHorizontalBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Four lookups in field order, id set before each; if image and ivSelect exist but rtMore is
      // missing, the break leaves id at R.id.rtMore and rtRoot is never searched.
      id = R.id.image;
      TUrlImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.rtMore;
      RelativeLayout rtMore = ViewBindings.findChildViewById(rootView, id);
      if (rtMore == null) {
        break missingId;
      }

      id = R.id.rtRoot;
      RelativeLayout rtRoot = ViewBindings.findChildViewById(rootView, id);
      if (rtRoot == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the four lookups, so a wrong root type shows up only when
      // all children were found.
      return new ItemMyHomeDesignHorizontalBinding((LinearLayout) rootView, image, ivSelect, rtMore,
          rtRoot);
    }
    // Reached only through a break; turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
