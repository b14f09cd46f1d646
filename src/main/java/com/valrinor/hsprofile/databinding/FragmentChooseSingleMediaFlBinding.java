/*
 * Binds the fragment_choose_single_media_fl layout, whose FrameLayout root holds one required
 * child, flRoomSubFlowContainer. inflate builds the tree, and bind looks up that single child.
 * With only one lookup there is no labeled block, so a missing child throws at once.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;

public final class FragmentChooseSingleMediaFlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRoomSubFlowContainer;

  private FragmentChooseSingleMediaFlBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flRoomSubFlowContainer) {
    this.rootView = rootView;
    this.flRoomSubFlowContainer = flRoomSubFlowContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseSingleMediaFlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseSingleMediaFlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind gets the layout root. Attaching follows only when asked,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_choose_single_media_fl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseSingleMediaFlBinding bind(@NonNull View rootView) {
    // If this child is missing, the method throws a NullPointerException carrying the resource
    // name of this id.
    int id = R.id.flRoomSubFlowContainer;
    FrameLayout flRoomSubFlowContainer = ViewBindings.findChildViewById(rootView, id);
    if (flRoomSubFlowContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast throws ClassCastException if the root is not a FrameLayout.
    return new FragmentChooseSingleMediaFlBinding((FrameLayout) rootView, flRoomSubFlowContainer);
  }
}
