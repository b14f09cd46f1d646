/*
 * Wraps the conceal_show layout, whose root is itself an ImageView, so the binding has no child
 * lookups. bind reuses the root as btnShow, making both fields the same object.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.designer.R;

public final class ConcealShowBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView btnShow;

  private ConcealShowBinding(@NonNull ImageView rootView, @NonNull ImageView btnShow) {
    this.rootView = rootView;
    this.btnShow = btnShow;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConcealShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConcealShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conceal_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConcealShowBinding bind(@NonNull View rootView) {
    // An explicit null check is needed here because, with no ID lookup, nothing else would fail on
    // a null root before the constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the button itself, so this cast and the one below yield the same instance;
    // either throws ClassCastException if the root is not an ImageView.
    ImageView btnShow = (ImageView) rootView;
    return new ConcealShowBinding((ImageView) rootView, btnShow);
  }
}
