/*
 * Wraps the analyze_rotate layout, whose root LinearLayout is the only view it exposes; bind()
 * checks the root for null and casts it, with no child lookups.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.designer.R;

public final class AnalyzeRotateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AnalyzeRotateBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyzeRotateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnalyzeRotateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the LinearLayout root itself, not parent, reaches bind();
    // attaching happens afterward when requested.
    View root = inflater.inflate(R.layout.analyze_rotate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyzeRotateBinding bind(@NonNull View rootView) {
    // Since no child lookups run, this check alone rejects a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AnalyzeRotateBinding((LinearLayout) rootView);
  }
}
