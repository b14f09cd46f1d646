/*
 * Binds the contribution entrance layout, whose root is a FrameLayout. inflate builds
 * R.layout.activity_contribution_entrance unattached and optionally adds it to the parent. bind
 * then looks up ten required views by ID in a fixed order and passes them to the private
 * constructor. Most of these fields are typed as FrameLayout or LinearLayout containers, so the
 * view under each ID must be that type or a subclass. The first missing ID aborts binding with a
 * NullPointerException carrying its resource name.
 */
package com.talvario.android.contribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.android.contribution.R;

public final class ActivityContributionEntranceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as FrameLayout, so the view with R.id.close must be a FrameLayout or a subclass;
   * changing it to another widget type in the layout makes bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout close;

  @NonNull
  public final TextView copyLink;

  @NonNull
  public final FrameLayout flMix;

  @NonNull
  public final FrameLayout flShipai;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final FrameLayout hotActivitys;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final LinearLayout llShipai;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final LinearLayout llZhengwu;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ActivityContributionEntranceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout close, @NonNull TextView copyLink, @NonNull FrameLayout flMix,
      @NonNull FrameLayout flShipai, @NonNull FrameLayout flVideo,
      @NonNull FrameLayout hotActivitys, @NonNull LinearLayout llMore,
      @NonNull LinearLayout llShipai, @NonNull LinearLayout llVideo,
      @NonNull LinearLayout llZhengwu) {
    this.rootView = rootView;
    this.close = close;
    this.copyLink = copyLink;
    this.flMix = flMix;
    this.flShipai = flShipai;
    this.flVideo = flVideo;
    this.hotActivitys = hotActivitys;
    this.llMore = llMore;
    this.llShipai = llShipai;
    this.llVideo = llVideo;
    this.llZhengwu = llZhengwu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContributionEntranceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContributionEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not the parent, is returned; the parent only
    // supplies layout params for it.
    View root = inflater.inflate(R.layout.activity_contribution_entrance, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContributionEntranceBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the search.
    int id;
    missingId: {
      id = R.id.close;
      // This is the first lookup, so if it fails, id already holds R.id.close for the message.
      FrameLayout close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.copyLink;
      TextView copyLink = rootView.findViewById(id);
      if (copyLink == null) {
        break missingId;
      }

      id = R.id.flMix;
      FrameLayout flMix = rootView.findViewById(id);
      if (flMix == null) {
        break missingId;
      }

      id = R.id.flShipai;
      FrameLayout flShipai = rootView.findViewById(id);
      if (flShipai == null) {
        break missingId;
      }

      id = R.id.flVideo;
      FrameLayout flVideo = rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.hotActivitys;
      FrameLayout hotActivitys = rootView.findViewById(id);
      if (hotActivitys == null) {
        break missingId;
      }

      id = R.id.llMore;
      LinearLayout llMore = rootView.findViewById(id);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.llShipai;
      LinearLayout llShipai = rootView.findViewById(id);
      if (llShipai == null) {
        break missingId;
      }

      id = R.id.llVideo;
      LinearLayout llVideo = rootView.findViewById(id);
      if (llVideo == null) {
        break missingId;
      }

      id = R.id.llZhengwu;
      LinearLayout llZhengwu = rootView.findViewById(id);
      if (llZhengwu == null) {
        break missingId;
      }

      // The root passed to bind must be a FrameLayout, or this cast throws ClassCastException
      // after all lookups succeeded.
      return new ActivityContributionEntranceBinding((FrameLayout) rootView, close, copyLink,
          flMix, flShipai, flVideo, hotActivitys, llMore, llShipai, llVideo, llZhengwu);
    }
    // For example, if flVideo and llMore are both absent, the search stops at flVideo, so only
    // R.id.flVideo is named and llMore is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
