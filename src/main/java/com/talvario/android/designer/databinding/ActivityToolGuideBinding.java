/*
 * Binds the tool guide screen. inflate() creates R.layout.activity_tool_guide and passes the root
 * to bind(), which finds the empty-room background, the guide animation image, the model image and
 * the skip text in that order. The binding is built only when all four exist; a missing one raises
 * a NullPointerException naming its resource ID.
 */
package com.talvario.android.designer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.android.designer.R;

public final class ActivityToolGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivEmptyRoomBg;

  @NonNull
  public final ImageView ivGuideAnim;

  @NonNull
  public final ImageView ivModel;

  @NonNull
  public final TextView tvSkip;

  /**
   * Private; only bind() creates instances, after confirming that all four child views exist.
   */
  private ActivityToolGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivEmptyRoomBg, @NonNull ImageView ivGuideAnim, @NonNull ImageView ivModel,
      @NonNull TextView tvSkip) {
    this.rootView = rootView;
    this.ivEmptyRoomBg = ivEmptyRoomBg;
    this.ivGuideAnim = ivGuideAnim;
    this.ivModel = ivModel;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToolGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToolGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating so that bind() gets the new root, not the parent;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_tool_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToolGuideBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block so its ID can be reported.
    int id;
    // id is updated before each lookup. If only tv_skip is missing, the first three checks pass
    // and the break leaves id set to R.id.tv_skip, which the thrown message then names.
    missingId: {
      id = R.id.iv_empty_room_bg;
      ImageView ivEmptyRoomBg = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyRoomBg == null) {
        break missingId;
      }

      id = R.id.iv_guide_anim;
      ImageView ivGuideAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideAnim == null) {
        break missingId;
      }

      id = R.id.iv_model;
      ImageView ivModel = ViewBindings.findChildViewById(rootView, id);
      if (ivModel == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout for this cast to succeed.
      return new ActivityToolGuideBinding((RelativeLayout) rootView, ivEmptyRoomBg, ivGuideAnim,
          ivModel, tvSkip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
