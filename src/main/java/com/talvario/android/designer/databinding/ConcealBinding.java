/*
 * Wraps the conceal layout, whose FrameLayout root holds a single required SelectionOverlay. The
 * inflate overloads build the tree and pass its root to bind, which looks up that child and throws
 * if it is absent.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrinex.valrinor.controls.SelectionOverlay;
import com.talvario.android.designer.R;

public final class ConcealBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SelectionOverlay concealImgMain;

  private ConcealBinding(@NonNull FrameLayout rootView, @NonNull SelectionOverlay concealImgMain) {
    this.rootView = rootView;
    this.concealImgMain = concealImgMain;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConcealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConcealBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand so that root stays the layout's own top view rather than the
    // parent LayoutInflater would return.
    View root = inflater.inflate(R.layout.conceal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConcealBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block: the null check throws directly, naming the
    // resource.
    int id = R.id.concealImgMain;
    SelectionOverlay concealImgMain = ViewBindings.findChildViewById(rootView, id);
    if (concealImgMain == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the root is not a FrameLayout.
    return new ConcealBinding((FrameLayout) rootView, concealImgMain);
  }
}
