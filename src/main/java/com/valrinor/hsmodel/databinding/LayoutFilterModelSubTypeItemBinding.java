/*
 * Binds the layout_filter_model_sub_type_item layout, exposing a TUrlImageView image, a plain View
 * selectedView and a TextView tvName under a ConstraintLayout root. Both inflate overloads end in
 * bind, which resolves the three ids in order and builds the binding only when each is present.
 * The first missing id is named in a thrown NullPointerException.
 */
package com.valrinor.hsmodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsmodel.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class LayoutFilterModelSubTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TUrlImageView image;

  @NonNull
  public final View selectedView;

  @NonNull
  public final TextView tvName;

  private LayoutFilterModelSubTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TUrlImageView image, @NonNull View selectedView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.image = image;
    this.selectedView = selectedView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilterModelSubTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilterModelSubTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_filter_model_sub_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilterModelSubTypeItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id; a missing view breaks out to report it.
    int id;
    missingId: {
      id = R.id.image;
      // findChildViewById returns its result as the requested type. If this id belonged to a view
      // that is not a TUrlImageView, the assignment would throw ClassCastException rather than
      // break out.
      TUrlImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.selectedView;
      View selectedView = ViewBindings.findChildViewById(rootView, id);
      if (selectedView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout and stored with the three children, and the binding
      // keeps these references for its lifetime.
      return new LayoutFilterModelSubTypeItemBinding((ConstraintLayout) rootView, image,
          selectedView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
