/*
 * Binds the item_poster_share layout, a RelativeLayout root holding nine required children, to
 * public fields. inflate creates the tree and hands the root to bind. bind looks up ivAvatar,
 * ivBarCode, ivBg, ivFront, ivPosterPlaceholder, ivPosterShowImage, llPosterBottom, tvUserId and
 * tvUserName in that order, and stops at the first ID that finds nothing. Only when all nine
 * resolve does the private constructor build the holder, so callers never see a partly filled
 * binding.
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

public final class ItemPosterShareBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TUrlImageView ivAvatar;

  @NonNull
  public final TUrlImageView ivBarCode;

  @NonNull
  public final TUrlImageView ivBg;

  @NonNull
  public final TUrlImageView ivFront;

  /**
   * Declared as a plain ImageView, unlike the other image fields. bind looks it up with the same
   * type, so the layout's view must be assignable to ImageView.
   */
  @NonNull
  public final ImageView ivPosterPlaceholder;

  @NonNull
  public final TUrlImageView ivPosterShowImage;

  @NonNull
  public final LinearLayout llPosterBottom;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  private ItemPosterShareBinding(@NonNull RelativeLayout rootView, @NonNull TUrlImageView ivAvatar,
      @NonNull TUrlImageView ivBarCode, @NonNull TUrlImageView ivBg,
      @NonNull TUrlImageView ivFront, @NonNull ImageView ivPosterPlaceholder,
      @NonNull TUrlImageView ivPosterShowImage, @NonNull LinearLayout llPosterBottom,
      @NonNull TextView tvUserId, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBarCode = ivBarCode;
    this.ivBg = ivBg;
    this.ivFront = ivFront;
    this.ivPosterPlaceholder = ivPosterPlaceholder;
    this.ivPosterShowImage = ivPosterShowImage;
    this.llPosterBottom = llPosterBottom;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPosterShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPosterShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the RelativeLayout root, not the
    // parent. Attaching is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_poster_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPosterShareBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.ivAvatar;
      // Each ID is searched for under rootView. The lookups run in field order, which decides
      // which ID is reported when several are missing.
      TUrlImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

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

      id = R.id.llPosterBottom;
      LinearLayout llPosterBottom = ViewBindings.findChildViewById(rootView, id);
      if (llPosterBottom == null) {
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

      // rootView must be the RelativeLayout of this layout, or the cast throws ClassCastException
      // even after all nine lookups have succeeded.
      return new ItemPosterShareBinding((RelativeLayout) rootView, ivAvatar, ivBarCode, ivBg,
          ivFront, ivPosterPlaceholder, ivPosterShowImage, llPosterBottom, tvUserId, tvUserName);
    }
    // For example, if llPosterBottom and tvUserName are both missing, the lookups stop at
    // llPosterBottom. The message then ends with id/llPosterBottom, and tvUserName is never
    // searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
