/*
 * Binds item_medels, whose LinearLayout root holds a single TUrlImageView. bind needs one lookup,
 * for ivMedels, and uses the root itself as rtRoot, so rtRoot and getRoot return the same object.
 * Both inflate overloads end in bind.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemMedelsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TUrlImageView ivMedels;

  /**
   * rtRoot is the root view, not a separate child, so changes made through rtRoot or getRoot act
   * on one view.
   */
  @NonNull
  public final LinearLayout rtRoot;

  private ItemMedelsBinding(@NonNull LinearLayout rootView, @NonNull TUrlImageView ivMedels,
      @NonNull LinearLayout rtRoot) {
    this.rootView = rootView;
    this.ivMedels = ivMedels;
    this.rtRoot = rtRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no parent layout params apply and the result is left unattached.
   */
  @NonNull
  public static ItemMedelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. addView runs only when attachToParent is true, and parent must be
   * non-null in that case.
   */
  @NonNull
  public static ItemMedelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_medels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedelsBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.ivMedels;
      TUrlImageView ivMedels = ViewBindings.findChildViewById(rootView, id);
      if (ivMedels == null) {
        break missingId;
      }

      // rtRoot involves no ID lookup, so it can never trigger the missing-view path. A root that
      // is not a LinearLayout throws ClassCastException instead.
      LinearLayout rtRoot = (LinearLayout) rootView;

      return new ItemMedelsBinding((LinearLayout) rootView, ivMedels, rtRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
