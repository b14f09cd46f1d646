/*
 * Wraps the fragment_contest_submitter_new_design layout in an object that holds typed references
 * to its root LinearLayout and ten child views. Both inflate overloads end in bind, which looks
 * each id up in a fixed order and builds the object only when all ten are found. As a result,
 * every public field is non-null for the life of the binding. A missing view instead aborts with a
 * NullPointerException that names its resource id.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;

/**
 * The constructor is private, so instances come only from bind, and the final fields stay tied to
 * the views of one inflated layout.
 */
public final class FragmentContestSubmitterNewDesignBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it typed as a LinearLayout rather
   * than a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flRoomListContainer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconWeb;

  @NonNull
  public final CoordinatorLayout roomList;

  @NonNull
  public final LinearLayout startWithWebBig;

  @NonNull
  public final RelativeLayout startWithWebSmall;

  @NonNull
  public final TextView tvDesignWith;

  @NonNull
  public final AppCompatTextView tvTip;

  @NonNull
  public final AppCompatTextView tvWeb;

  @NonNull
  public final TextView tvWebName;

  private FragmentContestSubmitterNewDesignBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flRoomListContainer, @NonNull ImageView icon,
      @NonNull ImageView iconWeb, @NonNull CoordinatorLayout roomList,
      @NonNull LinearLayout startWithWebBig, @NonNull RelativeLayout startWithWebSmall,
      @NonNull TextView tvDesignWith, @NonNull AppCompatTextView tvTip,
      @NonNull AppCompatTextView tvWeb, @NonNull TextView tvWebName) {
    this.rootView = rootView;
    this.flRoomListContainer = flRoomListContainer;
    this.icon = icon;
    this.iconWeb = iconWeb;
    this.roomList = roomList;
    this.startWithWebBig = startWithWebBig;
    this.startWithWebSmall = startWithWebSmall;
    this.tvDesignWith = tvDesignWith;
    this.tvTip = tvTip;
    this.tvWeb = tvWeb;
    this.tvWebName = tvWebName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContestSubmitterNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the inflater has no container to build LayoutParams from, so the
    // layout root's own layout attributes are not applied; use the three-argument overload when
    // the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContestSubmitterNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the layout's own root rather than parent,
    // which is the view bind must receive; parent is still passed so LayoutParams are built from
    // it.
    View root = inflater.inflate(R.layout.fragment_contest_submitter_new_design, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContestSubmitterNewDesignBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Ids are checked in declaration order and the first missing one is reported; if both icon and
    // tvTip are absent, the message names icon.
    missingId: {
      id = R.id.flRoomListContainer;
      FrameLayout flRoomListContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRoomListContainer == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconWeb;
      ImageView iconWeb = ViewBindings.findChildViewById(rootView, id);
      if (iconWeb == null) {
        break missingId;
      }

      id = R.id.roomList;
      CoordinatorLayout roomList = ViewBindings.findChildViewById(rootView, id);
      if (roomList == null) {
        break missingId;
      }

      id = R.id.startWithWebBig;
      LinearLayout startWithWebBig = ViewBindings.findChildViewById(rootView, id);
      if (startWithWebBig == null) {
        break missingId;
      }

      id = R.id.startWithWebSmall;
      RelativeLayout startWithWebSmall = ViewBindings.findChildViewById(rootView, id);
      if (startWithWebSmall == null) {
        break missingId;
      }

      id = R.id.tvDesignWith;
      TextView tvDesignWith = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignWith == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tvWeb;
      AppCompatTextView tvWeb = ViewBindings.findChildViewById(rootView, id);
      if (tvWeb == null) {
        break missingId;
      }

      id = R.id.tvWebName;
      TextView tvWebName = ViewBindings.findChildViewById(rootView, id);
      if (tvWebName == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless rootView is a LinearLayout, so bind only fits a
      // root built from this layout.
      return new FragmentContestSubmitterNewDesignBinding((LinearLayout) rootView,
          flRoomListContainer, icon, iconWeb, roomList, startWithWebBig, startWithWebSmall,
          tvDesignWith, tvTip, tvWeb, tvWebName);
    }
    // getResourceName returns the full name in package:type/entry form, for example ending in
    // id/roomList, which makes the message point at the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
