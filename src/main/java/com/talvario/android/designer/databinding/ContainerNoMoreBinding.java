/*
 * Wraps a layout whose root is a single TextView and exposes that view both as the root and as
 * containerNoMoreIndicator. inflate builds it from the layout resource, and bind does the
 * wrapping.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.designer.R;

public final class ContainerNoMoreBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView containerNoMoreIndicator;

  private ContainerNoMoreBinding(@NonNull TextView rootView,
      @NonNull TextView containerNoMoreIndicator) {
    this.rootView = rootView;
    this.containerNoMoreIndicator = containerNoMoreIndicator;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContainerNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout params; attachToParent true with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.container_no_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContainerNoMoreBinding bind(@NonNull View rootView) {
    // Checked by hand because the annotation is not enforced at run time; the message names the
    // parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The indicator is the root itself, so both fields refer to one view; a root that is not a
    // TextView throws ClassCastException here.
    TextView containerNoMoreIndicator = (TextView) rootView;

    return new ContainerNoMoreBinding((TextView) rootView, containerNoMoreIndicator);
  }
}
