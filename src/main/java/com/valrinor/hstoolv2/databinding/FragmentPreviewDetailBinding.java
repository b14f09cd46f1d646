/*
 * Binds the fragment_preview_detail layout, whose root is a RelativeLayout, to five typed fields,
 * including a PhotoView and an HSVideoListView. inflate builds the tree unattached and calls bind,
 * which checks each view in a fixed order and throws with the resource name of the first one that
 * is missing.
 */
package com.valrinor.hstoolv2.databinding;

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

import com.valrinor.hstoolv2.R;
import com.valrinor.video.HSVideoListView;
import com.talvario.commonview.photoview.PhotoView;

public final class FragmentPreviewDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout ffImage;

  @NonNull
  public final PhotoView photoView;

  /**
   * rlRoot is looked up by id like the other views, while the root itself is reached only through
   * getRoot.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final HSVideoListView videoView;

  private FragmentPreviewDetailBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentPreviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with parent but with attach set to false gives the root layout params from parent.
   * The manual addView then attaches it, which needs parent to be non-null.
   */
  @NonNull
  public static FragmentPreviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_preview_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewDetailBinding bind(@NonNull View rootView) {
    // Each id is stored before its lookup so the exception below can name the view whose lookup
    // failed.
    int id;
    missingId: {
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

      // All five lookups have succeeded here, and the cast requires the inflated root to be a
      // RelativeLayout.
      return new FragmentPreviewDetailBinding((RelativeLayout) rootView, ffImage, photoView, rlRoot,
          tvProcess, videoView);
    }
    // getResourceName converts the failing id into its package, type and entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
