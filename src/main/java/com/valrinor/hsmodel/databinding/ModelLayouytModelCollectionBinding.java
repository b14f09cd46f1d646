/*
 * Binds the layout model_layouyt_model_collection to typed view fields. inflate builds the view
 * tree, optionally adds it to a parent, and hands the root to bind. bind looks up five child views
 * by ID and wraps them together with the root ConstraintLayout. Because the constructor is private
 * and bind returns only after every lookup succeeds, each field of a returned instance holds a
 * found view.
 */
package com.valrinor.hsmodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsmodel.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ModelLayouytModelCollectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TUrlImageView imgCover;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvTag;

  private ModelLayouytModelCollectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TUrlImageView imgCover, @NonNull ImageView imgVip, @NonNull TextView tvCount,
      @NonNull TextView tvName, @NonNull AppCompatTextView tvTag) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgVip = imgVip;
    this.tvCount = tvCount;
    this.tvName = tvName;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelLayouytModelCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the layout file are not resolved against a
    // container, and the root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelLayouytModelCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards, so bind always gets the layout's
    // own root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.model_layouyt_model_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelLayouytModelCollectionBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break leaves the labeled block
    // the exception can name the first missing view; lookups run in a fixed order and stop at the
    // first miss.
    int id;
    missingId: {
      id = R.id.imgCover;
      TUrlImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgVip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      AppCompatTextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      // The cast needs the root of the bound view to be a ConstraintLayout; a root of another type
      // makes this line throw ClassCastException.
      return new ModelLayouytModelCollectionBinding((ConstraintLayout) rootView, imgCover, imgVip,
          tvCount, tvName, tvTag);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so if only tv_tag is
    // absent the message names tv_tag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
