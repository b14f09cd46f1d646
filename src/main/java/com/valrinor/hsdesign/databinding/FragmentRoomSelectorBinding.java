/*
 * Binds the fragment_room_selector layout's ConstraintLayout root and three children to typed
 * fields. inflate builds the view tree and passes its root to bind. bind finds the list container,
 * ivRoomSelectorClose and tvRoomSelectorTitle in that order and builds the binding only if all
 * three exist; otherwise it throws, naming the first missing id.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;

public final class FragmentRoomSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRoomListContainer;

  @NonNull
  public final AppCompatImageView ivRoomSelectorClose;

  @NonNull
  public final AppCompatTextView tvRoomSelectorTitle;

  private FragmentRoomSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRoomListContainer, @NonNull AppCompatImageView ivRoomSelectorClose,
      @NonNull AppCompatTextView tvRoomSelectorTitle) {
    this.rootView = rootView;
    this.flRoomListContainer = flRoomListContainer;
    this.ivRoomSelectorClose = ivRoomSelectorClose;
    this.tvRoomSelectorTitle = tvRoomSelectorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The one-argument inflate passes a null parent, so the root gets no layout params from a
    // container. When attachToParent is true a parent is required, as addView runs on it.
    View root = inflater.inflate(R.layout.fragment_room_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If flRoomListContainer and ivRoomSelectorClose are both missing, only flRoomListContainer is
    // reported, because the first break ends the search.
    missingId: {
      id = R.id.flRoomListContainer;
      FrameLayout flRoomListContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRoomListContainer == null) {
        break missingId;
      }

      id = R.id.ivRoomSelectorClose;
      AppCompatImageView ivRoomSelectorClose = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomSelectorClose == null) {
        break missingId;
      }

      id = R.id.tvRoomSelectorTitle;
      AppCompatTextView tvRoomSelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomSelectorTitle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new FragmentRoomSelectorBinding((ConstraintLayout) rootView, flRoomListContainer,
          ivRoomSelectorClose, tvRoomSelectorTitle);
    }
    // The resource name rather than the bare number makes the failing view identifiable in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
