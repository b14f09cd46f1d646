/*
 * Binds hs_dialog_confirm, whose LinearLayout root holds four required AppCompatTextViews: a
 * title, a message, and cancel and confirm buttons. Inflation goes through inflate, which calls
 * bind; bind can also wrap a view inflated elsewhere. Each child is looked up in a fixed order,
 * and a missing one ends binding with a NullPointerException that names its id, so a returned
 * binding always has all four fields set.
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

public final class HsDialogConfirmBinding implements ViewBinding {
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

  private HsDialogConfirmBinding(@NonNull LinearLayout rootView,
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
  public static HsDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_width and similar attributes on the root are not turned into
    // LayoutParams, so the root has none until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, is used only for layout params here; attachment happens in the next step
    // when attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.hs_dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsDialogConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Order matters only for the error message: with both buttons absent, the exception names
      // btnConfirmDialogCancel because it is checked first.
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

      // The constructor is reached only on this path, so it never receives a null child.
      return new HsDialogConfirmBinding((LinearLayout) rootView, btnConfirmDialogCancel,
          btnConfirmDialogConfirm, tvConfirmDialogMessage, tvConfirmDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
