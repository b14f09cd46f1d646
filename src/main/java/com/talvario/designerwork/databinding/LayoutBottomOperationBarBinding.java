/*
 * Maps the three text buttons of the layout_bottom_operation_bar layout, rooted at a
 * RelativeLayout, onto final fields. inflate inflates without attaching, adds the root to parent
 * when requested, then calls bind. bind finds btn_share, btn_share_item and btn_tip1 in that order
 * and throws on the first one missing.
 */
package com.talvario.designerwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.talvario.designerwork.R;

public final class LayoutBottomOperationBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView btnShareItem;

  /**
   * Typed as AppCompatTextView while the other two are plain TextView; the findViewById result is
   * cast to this type on assignment.
   */
  @NonNull
  public final AppCompatTextView btnTip1;

  private LayoutBottomOperationBarBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnShare, @NonNull TextView btnShareItem,
      @NonNull AppCompatTextView btnTip1) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.btnShareItem = btnShareItem;
    this.btnTip1 = btnTip1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomOperationBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the RelativeLayout that bind casts.
    View root = inflater.inflate(R.layout.layout_bottom_operation_bar, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomOperationBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If only btn_tip1 is missing, both earlier lookups succeed and the message names btn_tip1.
    missingId: {
      id = R.id.btn_share;
      TextView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_share_item;
      TextView btnShareItem = rootView.findViewById(id);
      if (btnShareItem == null) {
        break missingId;
      }

      id = R.id.btn_tip1;
      AppCompatTextView btnTip1 = rootView.findViewById(id);
      if (btnTip1 == null) {
        break missingId;
      }

      // Reached only when all three views exist; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new LayoutBottomOperationBarBinding((RelativeLayout) rootView, btnShare, btnShareItem,
          btnTip1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
