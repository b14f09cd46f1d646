/*
 * Binds the dialog_model_detail layout to typed fields for six child views, one of them a
 * TUrlImageView, under a ConstraintLayout root. Both inflate overloads pass their result to bind,
 * which looks each child up by id. bind builds the instance only after all children are found, so
 * no field is null on a returned binding. A missing child instead ends in a NullPointerException
 * naming its id.
 */
package com.valrinor.hsmodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsmodel.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class DialogModelDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TUrlImageView image;

  @NonNull
  public final ImageView imgCollected;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView vipBtn;

  /**
   * Only bind calls this, with views it has already found.
   */
  private DialogModelDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close,
      @NonNull TUrlImageView image, @NonNull ImageView imgCollected, @NonNull ImageView imgLogo,
      @NonNull TextView tvName, @NonNull TextView vipBtn) {
    this.rootView = rootView;
    this.close = close;
    this.image = image;
    this.imgCollected = imgCollected;
    this.imgLogo = imgLogo;
    this.tvName = tvName;
    this.vipBtn = vipBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModelDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the root is added to parent after inflation, so parent must then
   * be non-null; otherwise parent only lends layout params.
   */
  @NonNull
  public static DialogModelDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_model_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A child present under its id but of another class, such as a plain ImageView under image,
   * fails with ClassCastException at the lookup instead of the missing-view error.
   */
  @NonNull
  public static DialogModelDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.image;
      TUrlImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgCollected;
      ImageView imgCollected = ViewBindings.findChildViewById(rootView, id);
      if (imgCollected == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vipBtn;
      TextView vipBtn = ViewBindings.findChildViewById(rootView, id);
      if (vipBtn == null) {
        break missingId;
      }

      // The root cast is the last check, so a root that is not a ConstraintLayout passes every
      // lookup and fails here.
      return new DialogModelDetailBinding((ConstraintLayout) rootView, close, image, imgCollected,
          imgLogo, tvName, vipBtn);
    }
    // id holds the lookup that broke out, for example tvName if close through imgLogo were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
