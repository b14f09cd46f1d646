/*
 * Wraps a layout whose root view is itself a ButtonExtended and gives typed access to that one
 * button. inflate builds the view tree and hands it to bind, which only casts the root because the
 * layout has no child views to look up.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrinex.valrinor.controls.ButtonExtended;
import com.talvario.android.designer.R;

public final class PaintUndoRedoBinding implements ViewBinding {
  @NonNull
  private final ButtonExtended rootView;

  private PaintUndoRedoBinding(@NonNull ButtonExtended rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ButtonExtended getRoot() {
    return rootView;
  }

  @NonNull
  public static PaintUndoRedoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaintUndoRedoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.paint_undo_redo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaintUndoRedoBinding bind(@NonNull View rootView) {
    // This is checked at run time because the @NonNull annotation is not enforced. A root of any
    // other type fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PaintUndoRedoBinding((ButtonExtended) rootView);
  }
}
