/*
 * Binds the three required views of the fragment_choose_media_fl layout, whose root is a
 * LinearLayout, to typed fields. inflate builds the tree and hands it to bind, which looks up each
 * view in turn and throws, naming the first one it cannot find.
 */
package com.valrinor.hstoolv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hstoolv2.R;

public final class FragmentChooseMediaFlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flRoomSubFlowContainer;

  @NonNull
  public final RecyclerView rvRoomHorizontalTag;

  @NonNull
  public final TextView tvCount;

  private FragmentChooseMediaFlBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flRoomSubFlowContainer, @NonNull RecyclerView rvRoomHorizontalTag,
      @NonNull TextView tvCount) {
    this.rootView = rootView;
    this.flRoomSubFlowContainer = flRoomSubFlowContainer;
    this.rvRoomHorizontalTag = rvRoomHorizontalTag;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseMediaFlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseMediaFlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, and the view is added afterwards, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_choose_media_fl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseMediaFlBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.flRoomSubFlowContainer;
      FrameLayout flRoomSubFlowContainer = ViewBindings.findChildViewById(rootView, id);
      if (flRoomSubFlowContainer == null) {
        break missingId;
      }

      // findChildViewById returns null rather than throwing, and the null check sends control to
      // the shared error path below.
      id = R.id.rvRoomHorizontalTag;
      RecyclerView rvRoomHorizontalTag = ViewBindings.findChildViewById(rootView, id);
      if (rvRoomHorizontalTag == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed.
      return new FragmentChooseMediaFlBinding((LinearLayout) rootView, flRoomSubFlowContainer,
          rvRoomHorizontalTag, tvCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that want to catch a missing view must catch NullPointerException, the type thrown
    // here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
