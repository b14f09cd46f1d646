/*
 * Binds the layout_mix_empty_room_selector layout, whose root is a LinearLayout, to two typed
 * children: a TRecyclerView and a ViewPager2. inflate builds the tree and calls bind, which finds
 * both children by ID before the private constructor stores them. If either child is absent, bind
 * throws a NullPointerException naming its ID.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valrinor.hsdesign.R;
import com.taobao.uikit.feature.view.TRecyclerView;

public final class LayoutMixEmptyRoomSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TRecyclerView roomTypeList;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Only bind calls this, and only after both lookups returned non-null views.
   */
  private LayoutMixEmptyRoomSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull TRecyclerView roomTypeList, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.roomTypeList = roomTypeList;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMixEmptyRoomSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the caller has to attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMixEmptyRoomSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params; attaching
    // happens through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_mix_empty_room_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMixEmptyRoomSelectorBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID so it can be reported below.
    int id;
    // Example: if roomTypeList is found but viewpager is not, id holds R.id.viewpager at the
    // break, and the exception names that ID.
    missingId: {
      id = R.id.roomTypeList;
      TRecyclerView roomTypeList = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeList == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other class throws
      // ClassCastException.
      return new LayoutMixEmptyRoomSelectorBinding((LinearLayout) rootView, roomTypeList, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
