/*
 * Binds the fragment_media_preview_detail layout, with a RelativeLayout root, to references for a
 * FrameLayout, a PhotoView, an inner RelativeLayout, a TextView and an HSVideoListView. inflate
 * creates the tree and forwards its root to bind. bind resolves all five views by ID before it
 * builds the holder, and getRoot returns that root.
 */
package com.valrinor.hsprofile.databinding;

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

import com.valrinor.hsprofile.R;
import com.valrinor.video.HSVideoListView;
import com.talvario.commonview.photoview.PhotoView;

public final class FragmentMediaPreviewDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout ffImage;

  @NonNull
  public final PhotoView photoView;

  /**
   * Unlike a root alias, rlRoot is found by ID among the root's descendants. It must therefore
   * exist as its own view in the layout.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvProcess;

  @NonNull
  public final HSVideoListView videoView;

  private FragmentMediaPreviewDetailBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentMediaPreviewDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaPreviewDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent by hand, only when asked, so that bind always receives the
    // layout root. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_media_preview_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaPreviewDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is stored in id before its lookup. A missing view breaks out with that ID, checked
    // in the order ffImage, photoView, rlRoot, tvProcess, videoView.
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

      // The root is cast only after all five lookups succeed. A non-RelativeLayout root then
      // throws ClassCastException instead of the missing-view error.
      return new FragmentMediaPreviewDetailBinding((RelativeLayout) rootView, ffImage, photoView,
          rlRoot, tvProcess, videoView);
    }
    // Example: if photoView is absent, id still holds R.id.photoView, and its full resource name
    // is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
