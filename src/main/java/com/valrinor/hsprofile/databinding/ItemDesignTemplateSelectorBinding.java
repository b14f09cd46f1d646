/*
 * Ties the item_design_template_selector layout to typed references: one image view, one
 * RelativeLayout info container and two text views. Both inflate overloads build the view tree and
 * pass it to bind. bind can also be called directly on a view that is already inflated. bind
 * resolves every child before it calls the private constructor, so any binding that exists holds
 * four non-null child views.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

/**
 * Only bind creates instances, and no field is reassigned afterwards, so each binding stays tied
 * to the single view tree it was built from.
 */
public final class ItemDesignTemplateSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TUrlImageView image;

  @NonNull
  public final RelativeLayout rlInfo;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInfoBalance;

  private ItemDesignTemplateSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TUrlImageView image, @NonNull RelativeLayout rlInfo, @NonNull TextView tvInfo,
      @NonNull TextView tvInfoBalance) {
    this.rootView = rootView;
    this.image = image;
    this.rlInfo = rlInfo;
    this.tvInfo = tvInfo;
    this.tvInfoBalance = tvInfoBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is inflated without any parent's layout params and stays
   * detached until the caller adds it somewhere.
   */
  @NonNull
  public static ItemDesignTemplateSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, so the parent only supplies layout params. Attaching
   * happens through addView, which means attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemDesignTemplateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_design_template_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Any view works as input if its tree holds the four IDs, but the root itself must be a
   * ConstraintLayout or the cast on success throws ClassCastException.
   */
  @NonNull
  public static ItemDesignTemplateSelectorBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.image;
      TUrlImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rlInfo;
      RelativeLayout rlInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlInfo == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvInfoBalance;
      TextView tvInfoBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvInfoBalance == null) {
        break missingId;
      }

      return new ItemDesignTemplateSelectorBinding((ConstraintLayout) rootView, image, rlInfo,
          tvInfo, tvInfoBalance);
    }
    // id still holds the failing ID, e.g. R.id.rlInfo when image was found but rlInfo was not.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the int into a readable name of the form package:id/entry, and that
    // name is appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
