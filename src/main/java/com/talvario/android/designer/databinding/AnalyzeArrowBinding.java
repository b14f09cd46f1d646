/*
 * Wraps the analyze_arrow layout, whose root is itself a TextViewExtended with no child views
 * bound, so bind() only checks the root for null and casts it.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valrinor.talvario.helpers.views.TextViewExtended;
import com.talvario.android.designer.R;

public final class AnalyzeArrowBinding implements ViewBinding {
  @NonNull
  private final TextViewExtended rootView;

  private AnalyzeArrowBinding(@NonNull TextViewExtended rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextViewExtended getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyzeArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzeArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.analyze_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyzeArrowBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only guard against a null
    // root; the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout root must be a TextViewExtended, or this cast throws ClassCastException.
    return new AnalyzeArrowBinding((TextViewExtended) rootView);
  }
}
