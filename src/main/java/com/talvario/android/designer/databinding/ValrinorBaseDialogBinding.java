/*
 * Binds valrinor_base_dialog, a LinearLayout holding a border line, a back button, a title button,
 * a top bar and an inner FrameLayout container. inflate builds the tree and passes its root to
 * bind, which looks up five children below the root in a fixed order. It stops at the first child
 * that is absent and names it in a NullPointerException. All six fields are final and set once by
 * the private constructor.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.valrinor.controls.ButtonExtended;
import com.talvario.android.designer.R;

/**
 * Binding for valrinor_base_dialog. The root LinearLayout is exposed twice, through getRoot()
 * and as valrinorDialogContainer, so both refer to one object.
 */
public final class ValrinorBaseDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed only as View, so callers must cast to use any subtype methods on the border line.
   */
  @NonNull
  public final View valrinorBorderLine;

  @NonNull
  public final ImageButton valrinorBtnBack;

  @NonNull
  public final ButtonExtended valrinorBtnTitle;

  @NonNull
  public final LinearLayout valrinorDialogContainer;

  @NonNull
  public final RelativeLayout valrinorDialogTopBar;

  @NonNull
  public final FrameLayout valrinorInnerContainer;

  /**
   * Private, so a binding exists only after bind has found every view; no argument is checked
   * again here.
   */
  private ValrinorBaseDialogBinding(@NonNull LinearLayout rootView,
      @NonNull View valrinorBorderLine, @NonNull ImageButton valrinorBtnBack,
      @NonNull ButtonExtended valrinorBtnTitle, @NonNull LinearLayout valrinorDialogContainer,
      @NonNull RelativeLayout valrinorDialogTopBar,
      @NonNull FrameLayout valrinorInnerContainer) {
    this.rootView = rootView;
    this.valrinorBorderLine = valrinorBorderLine;
    this.valrinorBtnBack = valrinorBtnBack;
    this.valrinorBtnTitle = valrinorBtnTitle;
    this.valrinorDialogContainer = valrinorDialogContainer;
    this.valrinorDialogTopBar = valrinorDialogTopBar;
    this.valrinorInnerContainer = valrinorInnerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ValrinorBaseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent: the root gets no layout params from a parent and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValrinorBaseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false borrows its layout params without attaching; addView below needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.valrinor_base_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ValrinorBaseDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order: border line, back button, title, top bar, inner container. If
      // the title button and the inner container are both absent, the message names the title
      // button.
      id = R.id.valrinorBorderLine;
      View valrinorBorderLine = ViewBindings.findChildViewById(rootView, id);
      if (valrinorBorderLine == null) {
        break missingId;
      }

      id = R.id.valrinorBtnBack;
      ImageButton valrinorBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (valrinorBtnBack == null) {
        break missingId;
      }

      id = R.id.valrinorBtnTitle;
      ButtonExtended valrinorBtnTitle = ViewBindings.findChildViewById(rootView, id);
      if (valrinorBtnTitle == null) {
        break missingId;
      }

      // Cast from the root, not looked up, since findChildViewById searches only below rootView. A
      // root of another type throws ClassCastException; id keeps valrinorBtnTitle here, but no
      // break follows the cast.
      LinearLayout valrinorDialogContainer = (LinearLayout) rootView;

      id = R.id.valrinorDialogTopBar;
      RelativeLayout valrinorDialogTopBar = ViewBindings.findChildViewById(rootView, id);
      if (valrinorDialogTopBar == null) {
        break missingId;
      }

      // This is the last lookup; passing it means every child is present, so the constructor
      // receives no null.
      id = R.id.valrinorInnerContainer;
      FrameLayout valrinorInnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (valrinorInnerContainer == null) {
        break missingId;
      }

      return new ValrinorBaseDialogBinding((LinearLayout) rootView, valrinorBorderLine,
          valrinorBtnBack, valrinorBtnTitle, valrinorDialogContainer, valrinorDialogTopBar,
          valrinorInnerContainer);
    }
    // Only reached by a break. The message carries a name of the form
    // "<package>:id/valrinorDialogTopBar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
