/*
 * Gives typed access to the block_today_toutiao_notice layout: its root RelativeLayout, two image
 * views, an inner container and a TodayToutiaoNoticeSwitchView. Both inflate overloads end in
 * bind, so views built either way pass the same checks. A binding exists only if every child was
 * found.
 */
package com.talvario.designerrender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designerrender.R;
import com.talvario.designerrender.view.TodayToutiaoNoticeSwitchView;

public final class BlockTodayToutiaoNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivTodaylive;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TodayToutiaoNoticeSwitchView switchview;

  private BlockTodayToutiaoNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRight, @NonNull ImageView ivTodaylive,
      @NonNull RelativeLayout rlContainer,
      @NonNull TodayToutiaoNoticeSwitchView switchview) {
    this.rootView = rootView;
    this.ivRight = ivRight;
    this.ivTodaylive = ivTodaylive;
    this.rlContainer = rlContainer;
    this.switchview = switchview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockTodayToutiaoNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // A shortcut with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockTodayToutiaoNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_today_toutiao_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockTodayToutiaoNoticeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Each lookup searches the tree under rootView, so these views need not be direct children;
      // the first view matching each id is the one bound.
      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_todaylive;
      ImageView ivTodaylive = rootView.findViewById(id);
      if (ivTodaylive == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.switchview;
      TodayToutiaoNoticeSwitchView switchview = rootView.findViewById(id);
      if (switchview == null) {
        break missingId;
      }

      // All four children are non-null at this point. The root cast to RelativeLayout is the last
      // check and throws ClassCastException for any other root type.
      return new BlockTodayToutiaoNoticeBinding((RelativeLayout) rootView, ivRight, ivTodaylive,
          rlContainer, switchview);
    }
    // For example, a layout without switchview passes the first three checks, breaks with id equal
    // to R.id.switchview, and throws NullPointerException naming that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
