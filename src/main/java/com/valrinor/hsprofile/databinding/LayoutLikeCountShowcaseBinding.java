/*
 * Binds the layout_like_count_showcase layout to typed references for its root LinearLayout and
 * five views inside it: three AppCompatImageView and two AppCompatTextView. inflate builds the
 * tree, optionally adds it to the given parent, then calls bind, which looks up the five ids in
 * field order and throws NullPointerException naming the first one not found. Only a complete set
 * reaches the private constructor, so every public field is non-null for the life of the binding.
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

public final class LayoutLikeCountShowcaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivLikeShowcaseClose;

  @NonNull
  public final AppCompatImageView ivLikeShowcaseCountDecoLeft;

  @NonNull
  public final AppCompatImageView ivLikeShowcaseCountDecoRight;

  @NonNull
  public final AppCompatTextView tvLikeShowcaseCount;

  @NonNull
  public final AppCompatTextView tvLikeShowcaseDesc;

  /**
   * Stores the five views and the root without checks; reachable only from bind, after each
   * reference was confirmed non-null.
   */
  private LayoutLikeCountShowcaseBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivLikeShowcaseClose,
      @NonNull AppCompatImageView ivLikeShowcaseCountDecoLeft,
      @NonNull AppCompatImageView ivLikeShowcaseCountDecoRight,
      @NonNull AppCompatTextView tvLikeShowcaseCount, @NonNull AppCompatTextView tvLikeShowcaseDesc) {
    this.rootView = rootView;
    this.ivLikeShowcaseClose = ivLikeShowcaseClose;
    this.ivLikeShowcaseCountDecoLeft = ivLikeShowcaseCountDecoLeft;
    this.ivLikeShowcaseCountDecoRight = ivLikeShowcaseCountDecoRight;
    this.tvLikeShowcaseCount = tvLikeShowcaseCount;
    this.tvLikeShowcaseDesc = tvLikeShowcaseDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLikeCountShowcaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLikeCountShowcaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams; attaching is left to the
    // addView call below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_like_count_showcase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, because the constructor call casts it; the five children may
   * sit at any depth beneath it.
   */
  @NonNull
  public static LayoutLikeCountShowcaseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: if ivLikeShowcaseClose exists but ivLikeShowcaseCountDecoLeft does not, the break
    // leaves id at R.id.ivLikeShowcaseCountDecoLeft and the three later lookups never run.
    missingId: {
      id = R.id.ivLikeShowcaseClose;
      AppCompatImageView ivLikeShowcaseClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeShowcaseClose == null) {
        break missingId;
      }

      id = R.id.ivLikeShowcaseCountDecoLeft;
      AppCompatImageView ivLikeShowcaseCountDecoLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeShowcaseCountDecoLeft == null) {
        break missingId;
      }

      id = R.id.ivLikeShowcaseCountDecoRight;
      AppCompatImageView ivLikeShowcaseCountDecoRight = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeShowcaseCountDecoRight == null) {
        break missingId;
      }

      id = R.id.tvLikeShowcaseCount;
      AppCompatTextView tvLikeShowcaseCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeShowcaseCount == null) {
        break missingId;
      }

      id = R.id.tvLikeShowcaseDesc;
      AppCompatTextView tvLikeShowcaseDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeShowcaseDesc == null) {
        break missingId;
      }

      return new LayoutLikeCountShowcaseBinding((LinearLayout) rootView, ivLikeShowcaseClose,
          ivLikeShowcaseCountDecoLeft, ivLikeShowcaseCountDecoRight, tvLikeShowcaseCount,
          tvLikeShowcaseDesc);
    }
    // The numeric id is turned back into its resource name for the message, of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
