/*
 * Binds the item_community_detail_cover layout, exposing a TUrlImageView, an HSVideoListView, two
 * AppCompatImageViews, an AppCompatTextView and two inner RelativeLayouts under a RelativeLayout
 * root. inflate creates the tree and calls bind, which looks up each child in a fixed order and
 * constructs the holder only when all seven lookups succeed. The root appears twice: as the
 * private rootView returned by getRoot and as the public root field.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hscommunity.R;
import com.valrinor.video.HSVideoListView;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemCommunityDetailCoverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TUrlImageView image;

  @NonNull
  public final AppCompatImageView imgFeatured;

  @NonNull
  public final AppCompatImageView ivDesignFrom;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlVideoType;

  /**
   * Same object as rootView. bind takes it from the root itself rather than looking it up, so it
   * can never be reported missing.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView tvAwardIcon;

  @NonNull
  public final HSVideoListView videoView;

  /**
   * Private; only bind calls it, passing arguments in the same order as the fields.
   */
  private ItemCommunityDetailCoverBinding(@NonNull RelativeLayout rootView,
      @NonNull TUrlImageView image, @NonNull AppCompatImageView imgFeatured,
      @NonNull AppCompatImageView ivDesignFrom, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlVideoType, @NonNull RelativeLayout root,
      @NonNull AppCompatTextView tvAwardIcon, @NonNull HSVideoListView videoView) {
    this.rootView = rootView;
    this.image = image;
    this.imgFeatured = imgFeatured;
    this.ivDesignFrom = ivDesignFrom;
    this.rlRoot = rlRoot;
    this.rlVideoType = rlVideoType;
    this.root = root;
    this.tvAwardIcon = tvAwardIcon;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommunityDetailCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommunityDetailCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets its layout params apply while still returning the
    // RelativeLayout root for bind. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_community_detail_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommunityDetailCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      TUrlImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imgFeatured;
      AppCompatImageView imgFeatured = ViewBindings.findChildViewById(rootView, id);
      if (imgFeatured == null) {
        break missingId;
      }

      id = R.id.ivDesignFrom;
      AppCompatImageView ivDesignFrom = ViewBindings.findChildViewById(rootView, id);
      if (ivDesignFrom == null) {
        break missingId;
      }

      id = R.id.rlRoot;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.rlVideoType;
      RelativeLayout rlVideoType = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoType == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, so a root that is not a RelativeLayout throws
      // ClassCastException at this point, after the first five lookups have already passed.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.tvAwardIcon;
      AppCompatTextView tvAwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvAwardIcon == null) {
        break missingId;
      }

      // The resource ID is video_view while the field is videoView, so a layout lacking it is
      // reported under the video_view resource name.
      id = R.id.video_view;
      HSVideoListView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ItemCommunityDetailCoverBinding((RelativeLayout) rootView, image, imgFeatured,
          ivDesignFrom, rlRoot, rlVideoType, root, tvAwardIcon, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
