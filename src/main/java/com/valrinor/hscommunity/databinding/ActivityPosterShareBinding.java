/*
 * Binds the activity_poster_share layout, whose root is a LinearLayout, to typed fields for a
 * PosterCoverFlowViewPager, a close ImageView and a RecyclerView. inflate creates the tree and
 * delegates to bind. bind checks the three ids in the order cover, ivClose, rvShare and throws
 * naming the first one not found. Otherwise it builds the instance through the private
 * constructor.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hscommunity.R;
import com.valrinor.hscommunity.widget.PosterCoverFlowViewPager;

public final class ActivityPosterShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PosterCoverFlowViewPager cover;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvShare;

  private ActivityPosterShareBinding(@NonNull LinearLayout rootView,
      @NonNull PosterCoverFlowViewPager cover, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvShare) {
    this.rootView = rootView;
    this.cover = cover;
    this.ivClose = ivClose;
    this.rvShare = rvShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPosterShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPosterShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root that bind expects; the explicit
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_poster_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPosterShareBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error below.
    int id;
    missingId: {
      // The order matters only for the error: with both cover and rvShare missing, the exception
      // names cover.
      id = R.id.cover;
      PosterCoverFlowViewPager cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvShare;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the supplied root is not a LinearLayout, even
      // when all three children exist.
      return new ActivityPosterShareBinding((LinearLayout) rootView, cover, ivClose, rvShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
