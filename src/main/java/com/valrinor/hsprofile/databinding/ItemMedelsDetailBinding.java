/*
 * Binds item_medels_detail, a RelativeLayout holding the TUrlImageView ivMedels and the ImageView
 * ivNew. bind looks up those two in order and reuses the root as rtRoot. A binding therefore
 * carries two distinct children plus two references to one root view. Both inflate overloads route
 * through bind.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemMedelsDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TUrlImageView ivMedels;

  @NonNull
  public final ImageView ivNew;

  /**
   * Same object as rootView, which is obtained by casting the root rather than by searching for an
   * ID.
   */
  @NonNull
  public final RelativeLayout rtRoot;

  private ItemMedelsDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TUrlImageView ivMedels, @NonNull ImageView ivNew, @NonNull RelativeLayout rtRoot) {
    this.rootView = rootView;
    this.ivMedels = ivMedels;
    this.ivNew = ivNew;
    this.rtRoot = rtRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching, so the view gets no parent layout params until the caller
   * adds it.
   */
  @NonNull
  public static ItemMedelsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is fixed at false. The explicit addView runs only for attachToParent true and
   * then needs a non-null parent.
   */
  @NonNull
  public static ItemMedelsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_medels_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * If ivMedels is missing, ivNew is never looked up and the message names R.id.ivMedels. If only
   * ivNew is missing, the message names R.id.ivNew.
   */
  @NonNull
  public static ItemMedelsDetailBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.ivMedels;
      TUrlImageView ivMedels = ViewBindings.findChildViewById(rootView, id);
      if (ivMedels == null) {
        break missingId;
      }

      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails here with ClassCastException, which bypasses the
      // resource-name message.
      RelativeLayout rtRoot = (RelativeLayout) rootView;

      return new ItemMedelsDetailBinding((RelativeLayout) rootView, ivMedels, ivNew, rtRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
