/*
 * Wraps the conceal_advanced layout, a RelativeLayout root holding ten required children: mode
 * buttons, their toggle row, two labels and four direction steppers. The inflate overloads produce
 * the root from R.layout.conceal_advanced and pass it to bind, which resolves each child by ID in
 * a fixed order and throws naming the first one that cannot be found. A successful bind yields a
 * binding whose final fields keep those exact view instances for its lifetime.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.valrinor.controls.ButtonExtended;
import com.valrinor.talvario.helpers.views.TextViewExtended;
import com.talvario.android.designer.R;

public final class ConcealAdvancedBinding implements ViewBinding {
  /**
   * Root of the inflated tree, handed back by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ButtonExtended concealModeBlend;

  @NonNull
  public final ButtonExtended concealModeCopy;

  @NonNull
  public final TextViewExtended concealModeTV;

  @NonNull
  public final ButtonExtended concealModeTexture;

  @NonNull
  public final LinearLayout concealModeTogglesLayout;

  @NonNull
  public final TextViewExtended concealStepperDown;

  @NonNull
  public final TextViewExtended concealStepperLeft;

  @NonNull
  public final TextViewExtended concealStepperRight;

  @NonNull
  public final TextViewExtended concealStepperTV;

  @NonNull
  public final TextViewExtended concealStepperUp;

  /**
   * Callable only from bind, after every argument has been checked against null.
   */
  private ConcealAdvancedBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonExtended concealModeBlend, @NonNull ButtonExtended concealModeCopy,
      @NonNull TextViewExtended concealModeTV, @NonNull ButtonExtended concealModeTexture,
      @NonNull LinearLayout concealModeTogglesLayout, @NonNull TextViewExtended concealStepperDown,
      @NonNull TextViewExtended concealStepperLeft,
      @NonNull TextViewExtended concealStepperRight, @NonNull TextViewExtended concealStepperTV,
      @NonNull TextViewExtended concealStepperUp) {
    this.rootView = rootView;
    this.concealModeBlend = concealModeBlend;
    this.concealModeCopy = concealModeCopy;
    this.concealModeTV = concealModeTV;
    this.concealModeTexture = concealModeTexture;
    this.concealModeTogglesLayout = concealModeTogglesLayout;
    this.concealStepperDown = concealStepperDown;
    this.concealStepperLeft = concealStepperLeft;
    this.concealStepperRight = concealStepperRight;
    this.concealStepperTV = concealStepperTV;
    this.concealStepperUp = concealStepperUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConcealAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConcealAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false here because LayoutInflater would otherwise return the parent, not
    // this layout's root; the manual addView below keeps root pointing at the layout's own top
    // view.
    View root = inflater.inflate(R.layout.conceal_advanced, parent, false);
    // A null parent combined with attachToParent true fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConcealAdvancedBinding bind(@NonNull View rootView) {
    // Kept outside the missingId block so its last value survives a break and can be reported.
    int id;
    // A null from any lookup jumps past the return to the error path; earlier lookups win, so a
    // missing concealModeBlend is reported even when concealStepperUp is missing too.
    missingId: {
      id = R.id.concealModeBlend;
      ButtonExtended concealModeBlend = ViewBindings.findChildViewById(rootView, id);
      if (concealModeBlend == null) {
        break missingId;
      }

      id = R.id.concealModeCopy;
      ButtonExtended concealModeCopy = ViewBindings.findChildViewById(rootView, id);
      if (concealModeCopy == null) {
        break missingId;
      }

      id = R.id.concealModeTV;
      TextViewExtended concealModeTV = ViewBindings.findChildViewById(rootView, id);
      if (concealModeTV == null) {
        break missingId;
      }

      id = R.id.concealModeTexture;
      ButtonExtended concealModeTexture = ViewBindings.findChildViewById(rootView, id);
      if (concealModeTexture == null) {
        break missingId;
      }

      id = R.id.concealModeTogglesLayout;
      LinearLayout concealModeTogglesLayout = ViewBindings.findChildViewById(rootView, id);
      if (concealModeTogglesLayout == null) {
        break missingId;
      }

      id = R.id.concealStepperDown;
      TextViewExtended concealStepperDown = ViewBindings.findChildViewById(rootView, id);
      if (concealStepperDown == null) {
        break missingId;
      }

      id = R.id.concealStepperLeft;
      TextViewExtended concealStepperLeft = ViewBindings.findChildViewById(rootView, id);
      if (concealStepperLeft == null) {
        break missingId;
      }

      id = R.id.concealStepperRight;
      TextViewExtended concealStepperRight = ViewBindings.findChildViewById(rootView, id);
      if (concealStepperRight == null) {
        break missingId;
      }

      id = R.id.concealStepperTV;
      TextViewExtended concealStepperTV = ViewBindings.findChildViewById(rootView, id);
      if (concealStepperTV == null) {
        break missingId;
      }

      id = R.id.concealStepperUp;
      TextViewExtended concealStepperUp = ViewBindings.findChildViewById(rootView, id);
      if (concealStepperUp == null) {
        break missingId;
      }

      // Every child was found; the cast fails with ClassCastException if the root is not a
      // RelativeLayout.
      return new ConcealAdvancedBinding((RelativeLayout) rootView, concealModeBlend, concealModeCopy,
          concealModeTV, concealModeTexture, concealModeTogglesLayout, concealStepperDown,
          concealStepperLeft, concealStepperRight, concealStepperTV, concealStepperUp);
    }
    // getResourceName maps the stored ID to its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
