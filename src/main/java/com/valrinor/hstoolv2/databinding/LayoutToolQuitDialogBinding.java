/*
 * Wraps the quit-dialog view tree, a LinearLayout root holding a description text and cancel,
 * discard and save text views, so callers can reach those views as typed final fields. Either
 * inflate overload builds the tree from R.layout.layout_tool_quit_dialog and passes it to bind. A
 * caller can also hand an already inflated root straight to bind. bind looks up the four children
 * in a fixed order and constructs the binding only when it finds all of them; otherwise it throws
 * with the name of the first ID it could not find.
 */
package com.valrinor.hstoolv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hstoolv2.R;

public final class LayoutToolQuitDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvTipsDescription;

  @NonNull
  public final AppCompatTextView tvToolQuitCancel;

  @NonNull
  public final AppCompatTextView tvToolQuitDiscard;

  @NonNull
  public final AppCompatTextView tvToolQuitSave;

  /**
   * Private, so every instance comes from bind, which only calls this after each lookup has
   * returned a non-null view.
   */
  private LayoutToolQuitDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvTipsDescription, @NonNull AppCompatTextView tvToolQuitCancel,
      @NonNull AppCompatTextView tvToolQuitDiscard, @NonNull AppCompatTextView tvToolQuitSave) {
    this.rootView = rootView;
    this.tvTipsDescription = tvTipsDescription;
    this.tvToolQuitCancel = tvToolQuitCancel;
    this.tvToolQuitDiscard = tvToolQuitDiscard;
    this.tvToolQuitSave = tvToolQuitSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolQuitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching gives a detached tree, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolQuitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params here and the view is added explicitly below. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.layout_tool_quit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolQuitDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup skip the constructor and reach the throw, with id
    // still holding the ID that was not found. Checks run top to bottom, so if both cancel and
    // save are missing the message names tvToolQuitCancel.
    missingId: {
      id = R.id.tvTipsDescription;
      AppCompatTextView tvTipsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsDescription == null) {
        break missingId;
      }

      id = R.id.tvToolQuitCancel;
      AppCompatTextView tvToolQuitCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvToolQuitCancel == null) {
        break missingId;
      }

      id = R.id.tvToolQuitDiscard;
      AppCompatTextView tvToolQuitDiscard = ViewBindings.findChildViewById(rootView, id);
      if (tvToolQuitDiscard == null) {
        break missingId;
      }

      id = R.id.tvToolQuitSave;
      AppCompatTextView tvToolQuitSave = ViewBindings.findChildViewById(rootView, id);
      if (tvToolQuitSave == null) {
        break missingId;
      }

      // The cast requires the passed root to be a LinearLayout; any other view type throws
      // ClassCastException here instead of the missing-view error.
      return new LayoutToolQuitDialogBinding((LinearLayout) rootView, tvTipsDescription,
          tvToolQuitCancel, tvToolQuitDiscard, tvToolQuitSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
