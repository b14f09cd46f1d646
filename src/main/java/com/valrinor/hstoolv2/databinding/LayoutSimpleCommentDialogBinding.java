/*
 * Binds the views of the layout_simple_comment_dialog layout to typed fields. inflate creates the
 * layout and passes its root to bind, which finds the required children by id in a fixed order and
 * throws, naming the first one missing, instead of returning a partial binding. The root
 * LinearLayout is exposed both through getRoot and as llContent.
 */
package com.valrinor.hstoolv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hstoolv2.R;

public final class LayoutSimpleCommentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivAddImg;

  @NonNull
  public final ImageView ivAddVoice;

  @NonNull
  public final ImageView ivSend;

  /**
   * Filled by bind from the root view itself, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llInput;

  /**
   * Declared as a plain View, so any view type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vLineCountLimit;

  /**
   * Only bind constructs this, and only after every lookup has succeeded.
   */
  private LayoutSimpleCommentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etInput, @NonNull ImageView ivAddImg, @NonNull ImageView ivAddVoice,
      @NonNull ImageView ivSend, @NonNull LinearLayout llContent, @NonNull LinearLayout llInput,
      @NonNull View vLineCountLimit) {
    this.rootView = rootView;
    this.etInput = etInput;
    this.ivAddImg = ivAddImg;
    this.ivAddVoice = ivAddVoice;
    this.ivSend = ivSend;
    this.llContent = llContent;
    this.llInput = llInput;
    this.vLineCountLimit = vLineCountLimit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSimpleCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSimpleCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that bind receives the layout root and not the parent; attaching, if
    // requested, follows separately.
    View root = inflater.inflate(R.layout.layout_simple_comment_dialog, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSimpleCommentDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets this first, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_add_img;
      ImageView ivAddImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAddImg == null) {
        break missingId;
      }

      id = R.id.iv_add_voice;
      ImageView ivAddVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivAddVoice == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException. No lookup happens
      // here, so id is left unchanged.
      LinearLayout llContent = (LinearLayout) rootView;

      id = R.id.llInput;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.vLineCountLimit;
      View vLineCountLimit = ViewBindings.findChildViewById(rootView, id);
      if (vLineCountLimit == null) {
        break missingId;
      }

      return new LayoutSimpleCommentDialogBinding((LinearLayout) rootView, etInput, ivAddImg,
          ivAddVoice, ivSend, llContent, llInput, vLineCountLimit);
    }
    // The missing id is reported by its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
