/*
 * Binds the views of the fragment_new_hope_room_selector layout to typed fields. Both inflate
 * overloads end in bind, which looks up six child ids in a fixed order and either builds the
 * binding or throws on the first id it cannot find. The instance only holds references, and
 * getRoot returns the same root that bind received.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;
import com.valrinor.hsdesign.widget.VerticalDragLayout;

public final class FragmentNewHopeRoomSelectorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flRoomListContainer;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final AppCompatTextView tvRoomSelectorTitle;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final VerticalDragLayout vdLayout;

  /**
   * Private so each instance comes from bind, which has already rejected every null child before
   * calling it.
   */
  private FragmentNewHopeRoomSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flRoomListContainer, @NonNull FrameLayout flTitle,
      @NonNull LinearLayout llMain, @NonNull AppCompatTextView tvRoomSelectorTitle,
      @NonNull TextView tvTip, @NonNull VerticalDragLayout vdLayout) {
    this.rootView = rootView;
    this.flRoomListContainer = flRoomListContainer;
    this.flTitle = flTitle;
    this.llMain = llMain;
    this.tvRoomSelectorTitle = tvRoomSelectorTitle;
    this.tvTip = tvTip;
    this.vdLayout = vdLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewHopeRoomSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewHopeRoomSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then adding the view by hand lets parent supply layout
    // params while the binding still wraps the new root rather than the parent. If attachToParent
    // is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_new_hope_room_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewHopeRoomSelectorBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break jumps past the constructor to the throw, with id still holding the lookup that
    // failed; ids after it are never checked.
    missingId: {
      id = R.id.flRoomListContainer;
      FrameLayout flRoomListContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRoomListContainer == null) {
        break missingId;
      }

      id = R.id.flTitle;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = ViewBindings.findChildViewById(rootView, id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.tvRoomSelectorTitle;
      AppCompatTextView tvRoomSelectorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomSelectorTitle == null) {
        break missingId;
      }

      id = R.id.tvTip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.vdLayout;
      VerticalDragLayout vdLayout = ViewBindings.findChildViewById(rootView, id);
      if (vdLayout == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, or this throws
      // ClassCastException even when all six views exist.
      return new FragmentNewHopeRoomSelectorBinding((ConstraintLayout) rootView,
          flRoomListContainer, flTitle, llMain, tvRoomSelectorTitle, tvTip, vdLayout);
    }
    // For example, when only tvTip is absent, id is R.id.tvTip and the message ends in id/tvTip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
