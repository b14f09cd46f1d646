/*
 * Wraps the conceal_bottom_bar layout: a RelativeLayout root with eight required children,
 * including an auto-apply checkbox, 2D and 3D buttons, three icon-and-text buttons and two linear
 * rows. The inflate overloads create the root and pass it to bind, which looks up every child by
 * ID in order and throws naming the first missing one; otherwise the private constructor stores
 * them in final public fields.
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
import com.evrinex.valrinor.controls.CheckBoxExtended;
import com.evrinex.valrinor.controls.IconAndTextViewExtended;
import com.talvario.android.designer.R;

public final class ConcealBottomBarBinding implements ViewBinding {
  /**
   * Root returned by getRoot; not exposed directly.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBoxExtended autoApplyCheckbox;

  @NonNull
  public final ButtonExtended btn2D;

  @NonNull
  public final ButtonExtended btn3D;

  @NonNull
  public final IconAndTextViewExtended btnAdvanced;

  @NonNull
  public final IconAndTextViewExtended btnApply;

  @NonNull
  public final IconAndTextViewExtended btnSize;

  @NonNull
  public final LinearLayout tag;

  @NonNull
  public final LinearLayout togglesLayout;

  /**
   * Private; bind is the only caller and passes views it has already found.
   */
  private ConcealBottomBarBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBoxExtended autoApplyCheckbox, @NonNull ButtonExtended btn2D,
      @NonNull ButtonExtended btn3D, @NonNull IconAndTextViewExtended btnAdvanced,
      @NonNull IconAndTextViewExtended btnApply, @NonNull IconAndTextViewExtended btnSize,
      @NonNull LinearLayout tag, @NonNull LinearLayout togglesLayout) {
    this.rootView = rootView;
    this.autoApplyCheckbox = autoApplyCheckbox;
    this.btn2D = btn2D;
    this.btn3D = btn3D;
    this.btnAdvanced = btnAdvanced;
    this.btnApply = btnApply;
    this.btnSize = btnSize;
    this.tag = tag;
    this.togglesLayout = togglesLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConcealBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConcealBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach flag is false so the returned view is this layout's root, not the parent; attaching,
    // when requested, is done by the addView below.
    View root = inflater.inflate(R.layout.conceal_bottom_bar, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConcealBottomBarBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so the ID of the failed lookup is still available after the
    // break.
    int id;
    // Each lookup records its ID then breaks on null; because the order is fixed,
    // autoApplyCheckbox is reported ahead of any later missing view such as togglesLayout.
    missingId: {
      id = R.id.autoApplyCheckbox;
      CheckBoxExtended autoApplyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (autoApplyCheckbox == null) {
        break missingId;
      }

      id = R.id.btn2D;
      ButtonExtended btn2D = ViewBindings.findChildViewById(rootView, id);
      if (btn2D == null) {
        break missingId;
      }

      id = R.id.btn3D;
      ButtonExtended btn3D = ViewBindings.findChildViewById(rootView, id);
      if (btn3D == null) {
        break missingId;
      }

      id = R.id.btnAdvanced;
      IconAndTextViewExtended btnAdvanced = ViewBindings.findChildViewById(rootView, id);
      if (btnAdvanced == null) {
        break missingId;
      }

      id = R.id.btnApply;
      IconAndTextViewExtended btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnSize;
      IconAndTextViewExtended btnSize = ViewBindings.findChildViewById(rootView, id);
      if (btnSize == null) {
        break missingId;
      }

      id = R.id.tag;
      LinearLayout tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.togglesLayout;
      LinearLayout togglesLayout = ViewBindings.findChildViewById(rootView, id);
      if (togglesLayout == null) {
        break missingId;
      }

      // All eight lookups succeeded; a root that is not a RelativeLayout makes this cast throw
      // ClassCastException.
      return new ConcealBottomBarBinding((RelativeLayout) rootView, autoApplyCheckbox, btn2D, btn3D,
          btnAdvanced, btnApply, btnSize, tag, togglesLayout);
    }
    // Converts the numeric ID into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
