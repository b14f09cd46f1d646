/*
 * Gives typed access to the LinearLayout root of fragment_empty_room_list_v1 and its four required
 * child views. Either inflate overload inflates the layout and passes its root to bind. bind looks
 * the ids up in field order and returns a binding, or throws a NullPointerException naming the
 * first absent id.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valrinor.hsdesign.R;
import com.taobao.uikit.feature.view.TRecyclerView;

public final class FragmentEmptyRoomListV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView moreType;

  @NonNull
  public final FrameLayout roomTypeBar;

  @NonNull
  public final TRecyclerView roomTypeList;

  @NonNull
  public final ViewPager2 viewpager;

  private FragmentEmptyRoomListV1Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView moreType, @NonNull FrameLayout roomTypeBar,
      @NonNull TRecyclerView roomTypeList, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.moreType = moreType;
    this.roomTypeBar = roomTypeBar;
    this.roomTypeList = roomTypeList;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyRoomListV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyRoomListV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root that bind expects, while
    // a given parent can still supply layout params. A true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_empty_room_list_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyRoomListV1Binding bind(@NonNull View rootView) {
    // Leaves the missingId block with id set to the first view that was not found.
    int id;
    missingId: {
      // The lookup order is moreType, roomTypeBar, roomTypeList, viewpager. If both roomTypeList
      // and viewpager are missing, only roomTypeList is reported.
      id = R.id.moreType;
      AppCompatImageView moreType = ViewBindings.findChildViewById(rootView, id);
      if (moreType == null) {
        break missingId;
      }

      id = R.id.roomTypeBar;
      FrameLayout roomTypeBar = ViewBindings.findChildViewById(rootView, id);
      if (roomTypeBar == null) {
        break missingId;
      }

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

      // The root must be a LinearLayout. A root of another class passes every lookup and then
      // fails with a ClassCastException at this cast.
      return new FragmentEmptyRoomListV1Binding((LinearLayout) rootView, moreType, roomTypeBar,
          roomTypeList, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
