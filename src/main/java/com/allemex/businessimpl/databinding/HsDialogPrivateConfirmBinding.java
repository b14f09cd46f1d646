/*
 * Wraps the views of the hs_dialog_private_confirm layout in typed fields. Both inflate overloads
 * delegate to bind, which resolves the two buttons and the two text views by id and passes them to
 * the private constructor. When any of the four is missing, bind throws, so no binding ever exists
 * with a null field.
 */
package com.allemex.businessimpl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.allemex.businessimpl.R;

public final class HsDialogPrivateConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnConfirmDialogCancel;

  @NonNull
  public final AppCompatTextView btnConfirmDialogConfirm;

  @NonNull
  public final AppCompatTextView tvConfirmDialogMessage;

  @NonNull
  public final AppCompatTextView tvConfirmDialogTitle;

  /**
   * The constructor is private, so bind is the only path to an instance and its null checks always
   * run first.
   */
  private HsDialogPrivateConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnConfirmDialogCancel,
      @NonNull AppCompatTextView btnConfirmDialogConfirm,
      @NonNull AppCompatTextView tvConfirmDialogMessage,
      @NonNull AppCompatTextView tvConfirmDialogTitle) {
    this.rootView = rootView;
    this.btnConfirmDialogCancel = btnConfirmDialogCancel;
    this.btnConfirmDialogConfirm = btnConfirmDialogConfirm;
    this.tvConfirmDialogMessage = tvConfirmDialogMessage;
    this.tvConfirmDialogTitle = tvConfirmDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsDialogPrivateConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The resulting root has no container, and the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsDialogPrivateConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When attachToParent is true, the root is added explicitly
    // afterward, which requires parent to be non-null in that case.
    View root = inflater.inflate(R.layout.hs_dialog_private_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsDialogPrivateConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search means a break reports the first absent view. For example, if
    // both btnConfirmDialogConfirm and tvConfirmDialogTitle are missing, the message names
    // btnConfirmDialogConfirm.
    missingId: {
      id = R.id.btnConfirmDialogCancel;
      AppCompatTextView btnConfirmDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmDialogCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirmDialogConfirm;
      AppCompatTextView btnConfirmDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmDialogConfirm == null) {
        break missingId;
      }

      id = R.id.tvConfirmDialogMessage;
      AppCompatTextView tvConfirmDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmDialogMessage == null) {
        break missingId;
      }

      id = R.id.tvConfirmDialogTitle;
      AppCompatTextView tvConfirmDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmDialogTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new HsDialogPrivateConfirmBinding((LinearLayout) rootView, btnConfirmDialogCancel,
          btnConfirmDialogConfirm, tvConfirmDialogMessage, tvConfirmDialogTitle);
    }
    // The numeric id is resolved to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
