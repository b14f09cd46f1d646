/*
 * Wraps the real_scale_wheel layout, exposing two WheelView children and two TextViewExtended
 * children as final fields. Inflation funnels into bind, which looks up the four ids in
 * declaration order and throws on the first one not found, so a returned binding never holds a
 * null view.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.common.widget.wheel.WheelView;
import com.valrinor.talvario.helpers.views.TextViewExtended;
import com.talvario.android.designer.R;

/**
 * @noinspection ALL
 */
public final class RealScaleWheelBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class; any other root type makes
   * bind throw ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WheelView cm;

  @NonNull
  public final TextViewExtended cmText;

  @NonNull
  public final WheelView m;

  @NonNull
  public final TextViewExtended mText;

  private RealScaleWheelBinding(@NonNull RelativeLayout rootView, @NonNull WheelView cm,
      @NonNull TextViewExtended cmText, @NonNull WheelView m, @NonNull TextViewExtended mText) {
    this.rootView = rootView;
    this.cm = cm;
    this.cmText = cmText;
    this.m = m;
    this.mText = mText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RealScaleWheelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RealScaleWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes LayoutInflater return the layout root itself, which bind
    // requires; the optional attach happens right after.
    View root = inflater.inflate(R.layout.real_scale_wheel, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RealScaleWheelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so at a break it still holds the id whose view came back
    // null.
    missingId: {
      id = R.id.cm;
      WheelView cm = ViewBindings.findChildViewById(rootView, id);
      if (cm == null) {
        break missingId;
      }

      id = R.id.cmText;
      TextViewExtended cmText = ViewBindings.findChildViewById(rootView, id);
      if (cmText == null) {
        break missingId;
      }

      id = R.id.m;
      WheelView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.mText;
      TextViewExtended mText = ViewBindings.findChildViewById(rootView, id);
      if (mText == null) {
        break missingId;
      }

      // Only reached after all four views were found.
      return new RealScaleWheelBinding((RelativeLayout) rootView, cm, cmText, m, mText);
    }
    // For example, if cm and cmText resolve but m does not, the exception message carries the
    // resource name of R.id.m.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
