/*
 * Holds the root and five child views of the fragment_design_detail_item_land layout. Unlike
 * FragmentDesignDetailItemBinding, every field here is @NonNull, so bind checks each lookup in
 * field order and throws NullPointerException naming the first absent id. A returned binding
 * therefore has no null fields. inflate always inflates unattached, optionally adds the root to
 * parent, then calls bind.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hscommunity.R;
import com.valrinor.video.HSVideoListView;
import com.talvario.commonview.photoview.PhotoView;

public final class FragmentDesignDetailItemLandBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout ffImage;

  @NonNull
  public final PhotoView photoView;

  /**
   * A RelativeLayout found below the root under id rlRoot. It is never rootView itself, because
   * findChildViewById does not match the view it starts from.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvProcess;

  /**
   * Typed HSVideoListView here, so a view under this id of any other class fails with
   * ClassCastException inside bind.
   */
  @NonNull
  public final HSVideoListView videoView;

  private FragmentDesignDetailItemLandBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout ffImage, @NonNull PhotoView photoView, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvProcess, @NonNull HSVideoListView videoView) {
    this.rootView = rootView;
    this.ffImage = ffImage;
    this.photoView = photoView;
    this.rlRoot = rlRoot;
    this.tvProcess = tvProcess;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDesignDetailItemLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDesignDetailItemLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_design_detail_item_land, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDesignDetailItemLandBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set.
    int id;
    missingId: {
      // ffImage is checked first, so if it and later views are all missing, the error names
      // ffImage.
      id = R.id.ffImage;
      FrameLayout ffImage = ViewBindings.findChildViewById(rootView, id);
      if (ffImage == null) {
        break missingId;
      }

      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.rlRoot;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.tvProcess;
      TextView tvProcess = ViewBindings.findChildViewById(rootView, id);
      if (tvProcess == null) {
        break missingId;
      }

      id = R.id.videoView;
      HSVideoListView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast requires the passed root itself to
      // be a RelativeLayout.
      return new FragmentDesignDetailItemLandBinding((RelativeLayout) rootView, ffImage, photoView,
          rlRoot, tvProcess, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
