/*
 * Binds layout_hs_hud_view, a FrameLayout root holding one TextView, tip_content. bind must find
 * that view below the root or else throw a NullPointerException naming it.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.android.designer.R;

public final class LayoutHsHudViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tipContent;

  private LayoutHsHudViewBinding(@NonNull FrameLayout rootView, @NonNull TextView tipContent) {
    this.rootView = rootView;
    this.tipContent = tipContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHsHudViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHsHudViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching is left to addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_hs_hud_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHsHudViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only required child; when it is missing, id still holds R.id.tip_content as
      // the block is left.
      id = R.id.tip_content;
      TextView tipContent = ViewBindings.findChildViewById(rootView, id);
      if (tipContent == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LayoutHsHudViewBinding((FrameLayout) rootView, tipContent);
    }
    // The resource name looks up id, so the message names tip_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
