/*
 * Turns the item_live_bigcard layout into a binding with five required child views, typed as their
 * concrete classes, under a RelativeLayout root. inflate constructs the view tree and passes its
 * root to bind. bind looks up each id in order and yields an instance only when all five exist. An
 * incomplete layout is reported at bind time by a NullPointerException that names the first
 * missing resource.
 */
package com.talvario.designerrender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designerrender.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.view.TTextView;

public final class ItemLiveBigcardBinding implements ViewBinding {
  /**
   * Private so callers go through getRoot, which returns it without widening to View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TUrlImageView ivCover;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TTextView tvDesc;

  @NonNull
  public final TTextView tvStatus;

  @NonNull
  public final TTextView tvTitle;

  private ItemLiveBigcardBinding(@NonNull RelativeLayout rootView, @NonNull TUrlImageView ivCover,
      @NonNull ImageView ivStatus, @NonNull TTextView tvDesc, @NonNull TTextView tvStatus,
      @NonNull TTextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivStatus = ivStatus;
    this.tvDesc = tvDesc;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveBigcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static ItemLiveBigcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_bigcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveBigcardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    // Ids are tried iv_cover, iv_status, tv_desc, tv_status, tv_title; with tv_desc and tv_title
    // both missing, the message names tv_desc.
    missingId: {
      id = R.id.iv_cover;
      TUrlImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TTextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TTextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five lookups passed; the root is cast to RelativeLayout, throwing ClassCastException
      // for any other root type.
      return new ItemLiveBigcardBinding((RelativeLayout) rootView, ivCover, ivStatus, tvDesc,
          tvStatus, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
