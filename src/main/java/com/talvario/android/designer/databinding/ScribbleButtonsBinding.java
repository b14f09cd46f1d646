/*
 * Wraps the scribble_buttons layout, whose RelativeLayout root holds eleven views exposed as final
 * fields: buttons of several control types, a LinearLayout group and a plain divider View.
 * Inflation always goes through bind, which resolves the eleven ids one after another in
 * declaration order. The first id that yields null stops the sequence and becomes the subject of a
 * NullPointerException, so callers either get a binding with every field set or no binding at all.
 * The binding holds no state beyond these references.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.valrinor.controls.ButtonExtended;
import com.evrinex.valrinor.controls.IconAndTextViewExtended;
import com.talvario.android.designer.R;

/**
 * @noinspection ALL
 */
public final class ScribbleButtonsBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a root of any other type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonExtended btnApply;

  @NonNull
  public final ButtonExtended btnBrightness;

  @NonNull
  public final IconAndTextViewExtended btnCancel;

  /**
   * Bound as a platform ImageButton, unlike the other buttons, so it exposes only ImageButton
   * methods.
   */
  @NonNull
  public final ImageButton btnDisplay;

  @NonNull
  public final IconAndTextViewExtended btnDone;

  @NonNull
  public final ButtonExtended btnHide;

  @NonNull
  public final ButtonExtended btnOpacity;

  @NonNull
  public final ButtonExtended btnRemove;

  @NonNull
  public final IconAndTextViewExtended btnScribbleOptions;

  /**
   * A LinearLayout child bound like the buttons; any views inside it that lack their own fields
   * are reached through this container.
   */
  @NonNull
  public final LinearLayout togglesLayout;

  /**
   * Declared as plain View, so any view type under the vertical_divider id satisfies the lookup.
   */
  @NonNull
  public final View verticalDivider;

  /**
   * Private, so every instance comes from bind after all eleven views have been checked for null.
   */
  private ScribbleButtonsBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonExtended btnApply, @NonNull ButtonExtended btnBrightness,
      @NonNull IconAndTextViewExtended btnCancel, @NonNull ImageButton btnDisplay,
      @NonNull IconAndTextViewExtended btnDone, @NonNull ButtonExtended btnHide,
      @NonNull ButtonExtended btnOpacity, @NonNull ButtonExtended btnRemove,
      @NonNull IconAndTextViewExtended btnScribbleOptions, @NonNull LinearLayout togglesLayout,
      @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnBrightness = btnBrightness;
    this.btnCancel = btnCancel;
    this.btnDisplay = btnDisplay;
    this.btnDone = btnDone;
    this.btnHide = btnHide;
    this.btnOpacity = btnOpacity;
    this.btnRemove = btnRemove;
    this.btnScribbleOptions = btnScribbleOptions;
    this.togglesLayout = togglesLayout;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScribbleButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScribbleButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so LayoutInflater returns the layout root itself rather than the parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.scribble_buttons, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScribbleButtonsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before each lookup id is set to the id being resolved, so on a break it names the first view
    // that came back null; lookups after it are never attempted.
    missingId: {
      id = R.id.btnApply;
      ButtonExtended btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnBrightness;
      ButtonExtended btnBrightness = ViewBindings.findChildViewById(rootView, id);
      if (btnBrightness == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      IconAndTextViewExtended btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnDisplay;
      ImageButton btnDisplay = ViewBindings.findChildViewById(rootView, id);
      if (btnDisplay == null) {
        break missingId;
      }

      id = R.id.btnDone;
      IconAndTextViewExtended btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnHide;
      ButtonExtended btnHide = ViewBindings.findChildViewById(rootView, id);
      if (btnHide == null) {
        break missingId;
      }

      id = R.id.btnOpacity;
      ButtonExtended btnOpacity = ViewBindings.findChildViewById(rootView, id);
      if (btnOpacity == null) {
        break missingId;
      }

      id = R.id.btnRemove;
      ButtonExtended btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.btnScribbleOptions;
      IconAndTextViewExtended btnScribbleOptions = ViewBindings.findChildViewById(rootView, id);
      if (btnScribbleOptions == null) {
        break missingId;
      }

      id = R.id.togglesLayout;
      LinearLayout togglesLayout = ViewBindings.findChildViewById(rootView, id);
      if (togglesLayout == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded.
      return new ScribbleButtonsBinding((RelativeLayout) rootView, btnApply, btnBrightness,
          btnCancel, btnDisplay, btnDone, btnHide, btnOpacity, btnRemove, btnScribbleOptions,
          togglesLayout, verticalDivider);
    }
    // For example, if btnApply through btnHide resolve but btnOpacity does not, the message ends
    // with the resource name of R.id.btnOpacity and btnRemove onward are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
