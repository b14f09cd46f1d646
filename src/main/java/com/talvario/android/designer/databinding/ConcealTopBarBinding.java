/*
 * Binds the seven controls of a toolbar layout (cancel, done, help, hide, redo, reset, undo) to
 * typed fields, so callers reach them without their own lookups. Callers get an instance in one of
 * two ways: inflate builds the view tree from the layout resource and hands it to bind, or they
 * call bind on a tree they already hold. bind looks up each control by id in a fixed order and
 * stops at the first one missing, throwing with that id's resource name. The instance only holds
 * references and never changes them after construction.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.valrinor.controls.ButtonExtended;
import com.talvario.android.designer.R;

public final class ConcealTopBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final ButtonExtended btnHelp;

  @NonNull
  public final ImageView btnHide;

  @NonNull
  public final ImageView btnRedo;

  @NonNull
  public final ButtonExtended btnReset;

  @NonNull
  public final ImageView btnUndo;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ConcealTopBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCancel,
      @NonNull ImageView btnDone, @NonNull ButtonExtended btnHelp, @NonNull ImageView btnHide,
      @NonNull ImageView btnRedo, @NonNull ButtonExtended btnReset, @NonNull ImageView btnUndo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDone = btnDone;
    this.btnHelp = btnHelp;
    this.btnHide = btnHide;
    this.btnRedo = btnRedo;
    this.btnReset = btnReset;
    this.btnUndo = btnUndo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConcealTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConcealTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so parent only supplies layout params here
    // and the explicit addView below does the attaching; with attachToParent true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.conceal_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConcealTopBarBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the resource to report.
    int id;
    // Each break leaves this block with id set to the control just looked up, so a missing btnHelp
    // produces a message naming R.id.btnHelp; controls earlier in this order are reported first.
    missingId: {
      id = R.id.btnCancel;
      // findChildViewById searches only below rootView, not rootView itself, and returns null when
      // rootView is not a ViewGroup.
      ImageView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDone;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      ButtonExtended btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnHide;
      ImageView btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.btnRedo;
      ImageView btnRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.btnReset;
      ButtonExtended btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btnUndo;
      ImageView btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      // The cast needs the root of the bound tree to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new ConcealTopBarBinding((RelativeLayout) rootView, btnCancel, btnDone, btnHelp,
          btnHide, btnRedo, btnReset, btnUndo);
    }
    // Reached only through a break, so id is always assigned here; getResourceName gives it in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
