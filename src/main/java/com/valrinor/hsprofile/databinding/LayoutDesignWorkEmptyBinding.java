/*
 * Binds the layout_design_work_empty layout to typed references for its root LinearLayout and
 * three views inside it. inflate creates the tree and passes its root to bind, which resolves the
 * views by id and throws NullPointerException naming the first absent one; the constructor runs
 * only when all are found.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;

public final class LayoutDesignWorkEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnDesignWorkEmptyAction;

  @NonNull
  public final AppCompatImageView image;

  /**
   * Refers to the same object as rootView, so llRoot and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AppCompatTextView tvTip;

  private LayoutDesignWorkEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnDesignWorkEmptyAction, @NonNull AppCompatImageView image,
      @NonNull LinearLayout llRoot, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.btnDesignWorkEmptyAction = btnDesignWorkEmptyAction;
    this.image = image;
    this.llRoot = llRoot;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDesignWorkEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDesignWorkEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_design_work_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDesignWorkEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnDesignWorkEmptyAction;
      AppCompatTextView btnDesignWorkEmptyAction = ViewBindings.findChildViewById(rootView, id);
      if (btnDesignWorkEmptyAction == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // llRoot is the root view itself, taken by cast rather than looked up, so it can never be
      // reported missing and id still holds R.id.image here; a root that is not a LinearLayout
      // fails with ClassCastException at this line, before tvTip is searched.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tvTip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new LayoutDesignWorkEmptyBinding((LinearLayout) rootView, btnDesignWorkEmptyAction,
          image, llRoot, tvTip);
    }
    // Reached only when btnDesignWorkEmptyAction, image or tvTip is absent; id holds whichever of
    // them was checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
