/*
 * Binds the room_type_item_spinner layout, whose root is itself the only bound TextView. getRoot
 * and text1 therefore return the same object, and bind performs no child lookups and has no
 * absent-id error path.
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

/**
 * @noinspection ALL
 */
public final class RoomTypeItemSpinnerBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text1;

  private RoomTypeItemSpinnerBinding(@NonNull TextView rootView, @NonNull TextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomTypeItemSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomTypeItemSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_type_item_spinner, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomTypeItemSpinnerBinding bind(@NonNull View rootView) {
    // Needed because, with no child lookups, nothing below would dereference rootView, and casting
    // null succeeds silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the root cast to TextView, not a child found by id; a root of any other type throws
    // ClassCastException here.
    TextView text1 = (TextView) rootView;

    return new RoomTypeItemSpinnerBinding((TextView) rootView, text1);
  }
}
