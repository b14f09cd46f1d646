/*
 * Wraps the text_view layout, whose root is itself a TextViewExtended, so there are no child
 * lookups: inflate builds the view and bind only checks for null and casts.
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

public final class TextViewBinding implements ViewBinding {
  @NonNull
  private final TextViewExtended rootView;

  private TextViewBinding(@NonNull TextViewExtended rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextViewExtended getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the whole binding, so a root of any other type throws ClassCastException rather
    // than a missing-ID error.
    return new TextViewBinding((TextViewExtended) rootView);
  }
}
