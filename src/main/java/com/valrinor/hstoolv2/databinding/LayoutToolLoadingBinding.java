/*
 * Binds the loading indicator and the progress TextView of the layout_tool_loading layout, whose
 * root is a LinearLayout, to typed fields. inflate builds the layout and hands its root to bind.
 * bind looks up both children by id and either returns the binding or throws, naming the first one
 * missing.
 */
package com.valrinor.hstoolv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.valrinor.hstoolv2.R;

public final class LayoutToolLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearProgressIndicator loading;

  @NonNull
  public final TextView progress;

  /**
   * Reached only from bind, with both children already found.
   */
  private LayoutToolLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearProgressIndicator loading, @NonNull TextView progress) {
    this.rootView = rootView;
    this.loading = loading;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the root view is returned; the parent only contributes layout
    // params.
    View root = inflater.inflate(R.layout.layout_tool_loading, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolLoadingBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so a failed lookup leaves the missing id here for the
    // message.
    int id;
    missingId: {
      id = R.id.loading;
      LinearProgressIndicator loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.progress;
      TextView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutToolLoadingBinding((LinearLayout) rootView, loading, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
