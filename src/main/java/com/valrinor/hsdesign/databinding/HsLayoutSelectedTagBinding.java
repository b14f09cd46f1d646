/*
 * Binds a tag layout whose FrameLayout root holds one required CheckBox. The inflate overloads
 * pass the inflated root to bind, which finds the CheckBox by ID before building the instance.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;

public final class HsLayoutSelectedTagBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, exposed publicly as a field.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final CheckBox tvTag;

  private HsLayoutSelectedTagBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout root,
      @NonNull CheckBox tvTag) {
    this.rootView = rootView;
    this.root = root;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsLayoutSelectedTagBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsLayoutSelectedTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; when attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.hs_layout_selected_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsLayoutSelectedTagBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a FrameLayout throws
    // ClassCastException before tvTag is searched.
    FrameLayout root = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.tvTag;
      // Only views below the root are searched.
      CheckBox tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      return new HsLayoutSelectedTagBinding((FrameLayout) rootView, root, tvTag);
    }
    // Here id is always R.id.tvTag, the only lookup that can break out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
