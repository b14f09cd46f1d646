/*
 * Binds item_medels_horizontal, a LinearLayout with a TUrlImageView, an ImageView and a TextView,
 * to typed fields. Both inflate overloads call bind. bind looks up ivMedel and ivNew, takes the
 * root itself as rtRoot, then looks up tvName, and only then constructs the binding. rtRoot and
 * getRoot return the same object.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemMedelsHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This image field is ivMedel, singular, while the other Medels bindings use ivMedels, so shared
   * code cannot rely on one field name across them.
   */
  @NonNull
  public final TUrlImageView ivMedel;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final LinearLayout rtRoot;

  @NonNull
  public final TextView tvName;

  private ItemMedelsHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull TUrlImageView ivMedel, @NonNull ImageView ivNew, @NonNull LinearLayout rtRoot,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivMedel = ivMedel;
    this.ivNew = ivNew;
    this.rtRoot = rtRoot;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent means no parent layout params are applied and the row is returned unattached.
   */
  @NonNull
  public static ItemMedelsHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches. Passing attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static ItemMedelsHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_medels_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only the first absent ID is reported. For example, if ivNew and tvName are both missing, the
   * message names R.id.ivNew, because the tvName lookup is never reached.
   */
  @NonNull
  public static ItemMedelsHorizontalBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.ivMedel;
      TUrlImageView ivMedel = ViewBindings.findChildViewById(rootView, id);
      if (ivMedel == null) {
        break missingId;
      }

      id = R.id.ivNew;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      // The cast of the root leaves id untouched, so a later tvName failure still reports
      // R.id.tvName. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout rtRoot = (LinearLayout) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // rootView and rtRoot refer to the same LinearLayout, so the binding's root and rtRoot field
      // are one instance.
      return new ItemMedelsHorizontalBinding((LinearLayout) rootView, ivMedel, ivNew, rtRoot,
          tvName);
    }
    // id holds the ID assigned just before the failed lookup, and getResourceName turns it into a
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
