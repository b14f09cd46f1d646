/*
 * Binds the block_today_live_notice layout: a RelativeLayout root holding two image views, an
 * inner RelativeLayout container and a ToadyLiveNoticeSwitchView. inflate creates the tree
 * unattached and passes it to bind. bind resolves the four children in order and constructs the
 * binding only when all are found. Otherwise it throws with the name of the first missing id.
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
import com.talvario.designerrender.view.ToadyLiveNoticeSwitchView;

public final class BlockTodayLiveNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivTodaylive;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final ToadyLiveNoticeSwitchView switchview;

  private BlockTodayLiveNoticeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivStatus,
      @NonNull ImageView ivTodaylive, @NonNull RelativeLayout rlContainer,
      @NonNull ToadyLiveNoticeSwitchView switchview) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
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
  public static BlockTodayLiveNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockTodayLiveNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_today_live_notice, parent, false);
    // A true attachToParent relies on parent being non-null, since addView is called on it. The
    // layout root is both what gets added and what bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockTodayLiveNoticeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several are missing: iv_status, then
      // iv_todaylive, then rl_container, then switchview.
      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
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
      // findViewById returns the type inferred from the variable. A view with this id but of
      // another class therefore fails with ClassCastException rather than the missing-view error.
      ToadyLiveNoticeSwitchView switchview = rootView.findViewById(id);
      if (switchview == null) {
        break missingId;
      }

      return new BlockTodayLiveNoticeBinding((RelativeLayout) rootView, ivStatus, ivTodaylive,
          rlContainer, switchview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
