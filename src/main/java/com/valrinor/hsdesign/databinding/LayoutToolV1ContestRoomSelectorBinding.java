/*
 * Binds the layout_tool_v1_contest_room_selector layout, whose root is a LinearLayout, to a
 * DesignerTabLayout and a ViewPager2. inflate creates the view tree from that layout and passes
 * its root to bind, which looks up both children by ID. Only when both exist does the private
 * constructor store them, so neither field can be null on a binding. A missing child ends bind
 * with a NullPointerException naming its ID.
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
import com.talvario.commonview.DesignerTabLayout;

public final class LayoutToolV1ContestRoomSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DesignerTabLayout tlContestRoomSelectorTab;

  @NonNull
  public final ViewPager2 vpContestRoomSelectorPager;

  /**
   * Reached only from bind, once both lookups have returned views.
   */
  private LayoutToolV1ContestRoomSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull DesignerTabLayout tlContestRoomSelectorTab,
      @NonNull ViewPager2 vpContestRoomSelectorPager) {
    this.rootView = rootView;
    this.tlContestRoomSelectorTab = tlContestRoomSelectorTab;
    this.vpContestRoomSelectorPager = vpContestRoomSelectorPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolV1ContestRoomSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no layout params come from a parent, and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolV1ContestRoomSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent,
    // and the explicit addView then attaches it only when asked.
    View root = inflater.inflate(R.layout.layout_tool_v1_contest_room_selector, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolV1ContestRoomSelectorBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its ID so it can be reported below.
    int id;
    // Example: if tlContestRoomSelectorTab is present and vpContestRoomSelectorPager is missing,
    // id holds R.id.vpContestRoomSelectorPager at the break, and the exception reports that
    // resource name.
    missingId: {
      id = R.id.tlContestRoomSelectorTab;
      DesignerTabLayout tlContestRoomSelectorTab = ViewBindings.findChildViewById(rootView, id);
      if (tlContestRoomSelectorTab == null) {
        break missingId;
      }

      id = R.id.vpContestRoomSelectorPager;
      ViewPager2 vpContestRoomSelectorPager = ViewBindings.findChildViewById(rootView, id);
      if (vpContestRoomSelectorPager == null) {
        break missingId;
      }

      // Any root class other than LinearLayout makes this cast throw ClassCastException.
      return new LayoutToolV1ContestRoomSelectorBinding((LinearLayout) rootView,
          tlContestRoomSelectorTab, vpContestRoomSelectorPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
