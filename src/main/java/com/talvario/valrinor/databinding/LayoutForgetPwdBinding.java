/*
 * Binds the forgotten-password layout, whose root is a LinearLayout, to final fields for its seven
 * required children. inflate builds the tree from the layout resource and passes the root to bind.
 * bind looks up each child by id in a set order and constructs the binding only if every lookup
 * returns a view. Otherwise it throws with the resource name of the first missing id.
 */
package com.talvario.valrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.valrinor.R;

public final class LayoutForgetPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed AppCompatTextView, not Button; the two action fields are text views as far as this
   * binding is concerned.
   */
  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnPositive;

  @NonNull
  public final AppCompatEditText editTextEmail;

  @NonNull
  public final AppCompatImageView hsBtnClear;

  /**
   * Declared as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Called only from bind, with views already found, so it stores them unchecked.
   */
  private LayoutForgetPwdBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnPositive,
      @NonNull AppCompatEditText editTextEmail, @NonNull AppCompatImageView hsBtnClear,
      @NonNull View line, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnPositive = btnPositive;
    this.editTextEmail = editTextEmail;
    this.hsBtnClear = hsBtnClear;
    this.line = line;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no LayoutParams from a container and a detached result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the branch below does so by hand and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForgetPwdBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here to the error path, skipping construction entirely.
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      AppCompatTextView btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      AppCompatEditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.hs_btn_clear;
      AppCompatImageView hsBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (hsBtnClear == null) {
        break missingId;
      }

      id = R.id.line;
      // Because the target type is View, this check can fail only on absence, never on a class
      // mismatch.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the argument order must match the
      // constructor's, since same-typed parameters would otherwise be silently swapped.
      return new LayoutForgetPwdBinding((LinearLayout) rootView, btnCancel, btnPositive,
          editTextEmail, hsBtnClear, line, tvContent, tvTitle);
    }
    // id still holds the failed lookup; for example, a missing tv_title leaves R.id.tv_title,
    // whose full name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
