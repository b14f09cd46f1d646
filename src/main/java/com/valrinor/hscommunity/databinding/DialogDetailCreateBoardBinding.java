/*
 * Binds the dialog_detail_create_board layout, a ConstraintLayout root holding two EditTexts, a
 * LinearLayout and four TextViews, into typed final fields. The inflate overloads build the tree
 * and pass it to bind. bind looks up all seven views in a fixed order, throws NullPointerException
 * naming the first one absent, and only then builds the object. No field refers back to the root,
 * so getRoot is the only way to reach it.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hscommunity.R;

public final class DialogDetailCreateBoardBinding implements ViewBinding {
  /**
   * Set from a cast in bind, so it always holds a ConstraintLayout; anything else fails before
   * construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCountLeft;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  private DialogDetailCreateBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etDesc, @NonNull EditText etTitle, @NonNull LinearLayout llInput,
      @NonNull TextView tvCancel, @NonNull TextView tvCountLeft, @NonNull TextView tvSave,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etDesc = etDesc;
    this.etTitle = etTitle;
    this.llInput = llInput;
    this.tvCancel = tvCancel;
    this.tvCountLeft = tvCountLeft;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDetailCreateBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no LayoutParams type to be applied to
    // and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDetailCreateBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_detail_create_board, parent, false);
    // A true flag needs a non-null parent. Attaching happens before bind, so a failed bind leaves
    // the root already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDetailCreateBoardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Seven lookups run in a row and the first miss ends them. For example, if etTitle is missing,
    // etDesc is found, the break leaves id set to R.id.etTitle, and llInput onward is never
    // searched.
    missingId: {
      id = R.id.etDesc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.llInput;
      LinearLayout llInput = ViewBindings.findChildViewById(rootView, id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCountLeft;
      TextView tvCountLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvCountLeft == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogDetailCreateBoardBinding((ConstraintLayout) rootView, etDesc, etTitle,
          llInput, tvCancel, tvCountLeft, tvSave, tvTitle);
    }
    // Converts the id held at the break into its package:type/entry name, so the message names the
    // view, for instance ending in id/etTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
