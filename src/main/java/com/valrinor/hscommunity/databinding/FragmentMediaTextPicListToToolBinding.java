/*
 * Binds fragment_media_text_pic_list_to_tool, a LinearLayout root with two required children: a
 * FrameLayout fragment_container and a RelativeLayout rlStartDesignToTool. bind looks them up in
 * that order and stops at the first one missing, throwing NullPointerException with its resource
 * name, so a returned binding has both fields set. inflate inflates unattached, optionally adds
 * the root to parent, then calls bind.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hscommunity.R;

public final class FragmentMediaTextPicListToToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout rlStartDesignToTool;

  private FragmentMediaTextPicListToToolBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull RelativeLayout rlStartDesignToTool) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.rlStartDesignToTool = rlStartDesignToTool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaTextPicListToToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaTextPicListToToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams for the root here. Attaching, if asked for, happens via
    // addView below, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_media_text_pic_list_to_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaTextPicListToToolBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Checked only after fragment_container is found, so if both views are missing, the error
      // names fragment_container.
      id = R.id.rlStartDesignToTool;
      RelativeLayout rlStartDesignToTool = ViewBindings.findChildViewById(rootView, id);
      if (rlStartDesignToTool == null) {
        break missingId;
      }

      // The cast requires the passed root itself to be a LinearLayout, otherwise
      // ClassCastException is thrown even though both children were found.
      return new FragmentMediaTextPicListToToolBinding((LinearLayout) rootView, fragmentContainer,
          rlStartDesignToTool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
