/*
 * Holds typed references to the views of the activity_single_poster_share layout, whose root is a
 * LinearLayout. All eleven child views are required. bind looks them up in declaration order and
 * throws on the first one it cannot find. inflate builds the view hierarchy and passes its root to
 * bind, so both entry points go through the same checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hscommunity.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ActivitySinglePosterShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TUrlImageView ivCardBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPosterPlaceholder;

  @NonNull
  public final TUrlImageView ivQrCode;

  @NonNull
  public final TUrlImageView ivShadow;

  @NonNull
  public final RelativeLayout rlBgCard;

  @NonNull
  public final RelativeLayout rlBigCard;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  private ActivitySinglePosterShareBinding(@NonNull LinearLayout rootView,
      @NonNull TUrlImageView ivCardBg, @NonNull ImageView ivClose, @NonNull ImageView ivLogo,
      @NonNull ImageView ivPosterPlaceholder, @NonNull TUrlImageView ivQrCode,
      @NonNull TUrlImageView ivShadow, @NonNull RelativeLayout rlBgCard,
      @NonNull RelativeLayout rlBigCard, @NonNull RecyclerView rvShare,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCardBg = ivCardBg;
    this.ivClose = ivClose;
    this.ivLogo = ivLogo;
    this.ivPosterPlaceholder = ivPosterPlaceholder;
    this.ivQrCode = ivQrCode;
    this.ivShadow = ivShadow;
    this.rlBgCard = rlBgCard;
    this.rlBigCard = rlBigCard;
    this.rvShare = rvShare;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind cast to LinearLayout; use it for setContentView or to add this
    // screen to a parent.
    return rootView;
  }

  @NonNull
  public static ActivitySinglePosterShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is created without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySinglePosterShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the returned view is the layout root, which bind
    // expects; the parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_single_poster_share, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySinglePosterShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup records its id before checking for null; a missing view breaks out of this
    // block to the error path, and success returns from inside it.
    missingId: {
      id = R.id.ivCardBg;
      TUrlImageView ivCardBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCardBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivPosterPlaceholder;
      ImageView ivPosterPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterPlaceholder == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      TUrlImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ivShadow;
      TUrlImageView ivShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivShadow == null) {
        break missingId;
      }

      id = R.id.rlBgCard;
      RelativeLayout rlBgCard = ViewBindings.findChildViewById(rootView, id);
      if (rlBgCard == null) {
        break missingId;
      }

      id = R.id.rlBigCard;
      RelativeLayout rlBigCard = ViewBindings.findChildViewById(rootView, id);
      if (rlBigCard == null) {
        break missingId;
      }

      id = R.id.rvShare;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; otherwise a ClassCastException
      // is thrown.
      return new ActivitySinglePosterShareBinding((LinearLayout) rootView, ivCardBg, ivClose,
          ivLogo, ivPosterPlaceholder, ivQrCode, ivShadow, rlBgCard, rlBigCard, rvShare,
          tvDescription, tvTitle);
    }
    // id is the first required id that failed: if ivCardBg and ivClose are found but ivLogo is
    // not, id equals R.id.ivLogo and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
