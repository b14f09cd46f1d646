/*
 * Binds an item_top_fullimage_banner tree, whose RelativeLayout root holds a single TUrlImageView
 * under iv_banner_cover, and exposes that image as a field. inflate creates the tree and bind
 * validates it, so callers that already have an inflated view can call bind directly.
 */
package com.talvario.designerrender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designerrender.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemTopFullimageBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TUrlImageView ivBannerCover;

  private ItemTopFullimageBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull TUrlImageView ivBannerCover) {
    this.rootView = rootView;
    this.ivBannerCover = ivBannerCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopFullimageBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopFullimageBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent, while the attach decision stays with attachToParent.
    View root = inflater.inflate(R.layout.item_top_fullimage_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopFullimageBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With one required view the only failure is a missing iv_banner_cover, whose resource name
    // then becomes the exception message.
    missingId: {
      id = R.id.iv_banner_cover;
      TUrlImageView ivBannerCover = rootView.findViewById(id);
      if (ivBannerCover == null) {
        break missingId;
      }

      return new ItemTopFullimageBannerBinding((RelativeLayout) rootView, ivBannerCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
