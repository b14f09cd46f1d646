/*
 * Exposes the TalvarioBanner at id shejijiabanner inside a normal_banner tree, together with the
 * RelativeLayout root returned by getRoot. Both inflate overloads inflate the layout and defer
 * validation to bind, the sole caller of the private constructor.
 */
package com.talvario.designerrender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.commonview.TalvarioBanner;
import com.talvario.designerrender.R;

/**
 * Holds the one TalvarioBanner of normal_banner, which bind requires.
 */
public final class NormalBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TalvarioBanner shejijiabanner;

  private NormalBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull TalvarioBanner shejijiabanner) {
    this.rootView = rootView;
    this.shejijiabanner = shejijiabanner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the layout's own RelativeLayout, which bind
    // casts; attaching happens only through addView when attachToParent is true.
    View root = inflater.inflate(R.layout.normal_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.shejijiabanner;
      TalvarioBanner shejijiabanner = rootView.findViewById(id);
      if (shejijiabanner == null) {
        break missingId;
      }

      // When the root is not a RelativeLayout, this cast throws ClassCastException even though the
      // banner was found.
      return new NormalBannerBinding((RelativeLayout) rootView, shejijiabanner);
    }
    // Only one lookup exists, so a failure here always names shejijiabanner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
