/*
 * Binds the six child views of R.layout.activity_upload_choose_media, whose root is a
 * LinearLayout, to typed final fields. The inflate methods build the tree and pass it to bind, and
 * bind looks each child up by id in field order. If any child is missing, bind throws a
 * NullPointerException that names the first missing id, so a returned binding never holds a null
 * field.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;

public final class ActivityUploadChooseMediaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ConstraintLayout flToolbar;

  @NonNull
  public final AppCompatImageView ivFollowingClose;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final AppCompatTextView tvTitleSmall;

  /**
   * Private; bind calls it only once all six lookups have returned views.
   */
  private ActivityUploadChooseMediaBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull ConstraintLayout flToolbar,
      @NonNull AppCompatImageView ivFollowingClose, @NonNull TextView tvCancel,
      @NonNull TextView tvEdit, @NonNull AppCompatTextView tvTitleSmall) {
    this.rootView = rootView;
    this.container = container;
    this.flToolbar = flToolbar;
    this.ivFollowingClose = ivFollowingClose;
    this.tvCancel = tvCancel;
    this.tvEdit = tvEdit;
    this.tvTitleSmall = tvTitleSmall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is left unattached.
   */
  @NonNull
  public static ActivityUploadChooseMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; attaching is done by addView, so a
   * true attachToParent needs a non-null parent.
   */
  @NonNull
  public static ActivityUploadChooseMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_upload_choose_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order sets which missing view is reported when several are absent: the earliest in
   * field order wins.
   */
  @NonNull
  public static ActivityUploadChooseMediaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Assigning id before each lookup keeps the failing id in place when a null result breaks
      // out of the block.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.flToolbar;
      ConstraintLayout flToolbar = ViewBindings.findChildViewById(rootView, id);
      if (flToolbar == null) {
        break missingId;
      }

      id = R.id.ivFollowingClose;
      AppCompatImageView ivFollowingClose = ViewBindings.findChildViewById(rootView, id);
      if (ivFollowingClose == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvTitleSmall;
      AppCompatTextView tvTitleSmall = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSmall == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise this cast throws a ClassCastException after all
      // lookups have passed.
      return new ActivityUploadChooseMediaBinding((LinearLayout) rootView, container, flToolbar,
          ivFollowingClose, tvCancel, tvEdit, tvTitleSmall);
    }
    // Maps the id left by the break to its resource name, which makes the exception message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
