/*
 * Binds the block_stack_banner layout, whose root is itself a TopStackView, so there are no
 * children to look up. bind only checks the given view and casts it.
 */
package com.talvario.designerrender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designerrender.R;
import com.talvario.designerrender.view.TopStackView;

public final class BlockStackBannerBinding implements ViewBinding {
  @NonNull
  private final TopStackView rootView;

  @NonNull
  public final TopStackView loopview;

  private BlockStackBannerBinding(@NonNull TopStackView rootView, @NonNull TopStackView loopview) {
    this.rootView = rootView;
    this.loopview = loopview;
  }

  @Override
  @NonNull
  public TopStackView getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockStackBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockStackBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_stack_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockStackBannerBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so a null root is reported directly here
    // rather than through a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // loopview and rootView are the same object. The cast throws ClassCastException if the view is
    // not a TopStackView.
    TopStackView loopview = (TopStackView) rootView;

    return new BlockStackBannerBinding((TopStackView) rootView, loopview);
  }
}
