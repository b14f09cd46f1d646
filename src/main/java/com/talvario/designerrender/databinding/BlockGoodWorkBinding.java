/*
 * Holds typed references to the block_good_work layout's root, its top container and its title
 * text view. inflate builds the tree and delegates to bind, which fetches each child in a fixed
 * order and fails on the first one that is absent. As a result, every constructed instance has all
 * of its fields set.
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
import com.taobao.uikit.feature.view.TTextView;

public final class BlockGoodWorkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout llTop;

  @NonNull
  public final TTextView tvTitle;

  private BlockGoodWorkBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout llTop,
      @NonNull TTextView tvTitle) {
    this.rootView = rootView;
    this.llTop = llTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockGoodWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlockGoodWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.block_good_work, parent, false);
    // The root is attached here, after being inflated unattached, so the method can still return
    // the layout root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockGoodWorkBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      id = R.id.ll_top;
      RelativeLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root itself is cast, so a root that is not a RelativeLayout ends in ClassCastException
      // even when both children are found.
      return new BlockGoodWorkBinding((RelativeLayout) rootView, llTop, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
