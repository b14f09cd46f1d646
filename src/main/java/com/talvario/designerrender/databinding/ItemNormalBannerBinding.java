/*
 * Wraps the item_normal_banner layout, whose single required child view under a RelativeLayout
 * root is bound to ivBannerCover. inflate builds the tree and calls bind. bind either returns the
 * binding or throws a NullPointerException naming iv_banner_cover when that view is absent.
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

public final class ItemNormalBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TUrlImageView ivBannerCover;

  private ItemNormalBannerBinding(@NonNull RelativeLayout rootView,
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
  public static ItemNormalBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result is detached and must be added to a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNormalBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the banner root; a true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_normal_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNormalBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.iv_banner_cover;
      TUrlImageView ivBannerCover = rootView.findViewById(id);
      if (ivBannerCover == null) {
        break missingId;
      }

      return new ItemNormalBannerBinding((RelativeLayout) rootView, ivBannerCover);
    }
    // With one lookup, the reported name is always that of iv_banner_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
