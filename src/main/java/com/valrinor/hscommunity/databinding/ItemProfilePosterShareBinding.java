/*
 * Binds the item_profile_poster_share layout, a RelativeLayout root with eight required children,
 * to public fields. inflate builds the tree and passes the root to bind. bind resolves ivBarCode,
 * ivBg, ivFront, ivPosterPlaceholder, ivPosterShowImage, llPosterCenter, tvUserId and tvUserName
 * in that order. The first ID with no match ends the search and goes into the exception message;
 * otherwise the private constructor stores all eight with the root.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hscommunity.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ItemProfilePosterShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TUrlImageView ivBarCode;

  @NonNull
  public final TUrlImageView ivBg;

  @NonNull
  public final TUrlImageView ivFront;

  /**
   * The one image child typed as a plain ImageView; its lookup in bind uses the same type.
   */
  @NonNull
  public final ImageView ivPosterPlaceholder;

  @NonNull
  public final TUrlImageView ivPosterShowImage;

  @NonNull
  public final LinearLayout llPosterCenter;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  private ItemProfilePosterShareBinding(@NonNull RelativeLayout rootView,
      @NonNull TUrlImageView ivBarCode, @NonNull TUrlImageView ivBg, @NonNull TUrlImageView ivFront,
      @NonNull ImageView ivPosterPlaceholder, @NonNull TUrlImageView ivPosterShowImage,
      @NonNull LinearLayout llPosterCenter, @NonNull TextView tvUserId,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivBarCode = ivBarCode;
    this.ivBg = ivBg;
    this.ivFront = ivFront;
    this.ivPosterPlaceholder = ivPosterPlaceholder;
    this.ivPosterShowImage = ivPosterShowImage;
    this.llPosterCenter = llPosterCenter;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProfilePosterShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached binding with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProfilePosterShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the item root rather than the parent. The
    // optional attach happens next through addView, for which parent must be non-null.
    View root = inflater.inflate(R.layout.item_profile_poster_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProfilePosterShareBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view so its ID can be reported.
    int id;
    missingId: {
      // First of eight lookups under rootView. Their order matters only for which ID is reported
      // when more than one is absent.
      id = R.id.ivBarCode;
      TUrlImageView ivBarCode = ViewBindings.findChildViewById(rootView, id);
      if (ivBarCode == null) {
        break missingId;
      }

      id = R.id.ivBg;
      TUrlImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivFront;
      TUrlImageView ivFront = ViewBindings.findChildViewById(rootView, id);
      if (ivFront == null) {
        break missingId;
      }

      id = R.id.ivPosterPlaceholder;
      ImageView ivPosterPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterPlaceholder == null) {
        break missingId;
      }

      id = R.id.ivPosterShowImage;
      TUrlImageView ivPosterShowImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterShowImage == null) {
        break missingId;
      }

      id = R.id.llPosterCenter;
      LinearLayout llPosterCenter = ViewBindings.findChildViewById(rootView, id);
      if (llPosterCenter == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only once all eight views are found. The cast then requires the bound view to be a
      // RelativeLayout.
      return new ItemProfilePosterShareBinding((RelativeLayout) rootView, ivBarCode, ivBg, ivFront,
          ivPosterPlaceholder, ivPosterShowImage, llPosterCenter, tvUserId, tvUserName);
    }
    // For example, with ivBg missing, control breaks before ivFront is looked up, so the message
    // ends with id/ivBg whatever else is absent later.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
