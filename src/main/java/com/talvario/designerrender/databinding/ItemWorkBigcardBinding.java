/*
 * Holds typed references to the seven named children of an item_work_bigcard tree with a
 * RelativeLayout root: two TUrlImageViews, an ImageView, a LinearLayout and three TTextViews.
 * Callers go through an inflate overload or call bind on an existing view. bind finds every child
 * by id under that root and stops at the first one missing; otherwise it passes all of them to the
 * private constructor, so no field of a built binding is null.
 */
package com.talvario.designerrender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designerrender.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.view.TTextView;

public final class ItemWorkBigcardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TUrlImageView ivAvtorCover;

  @NonNull
  public final TUrlImageView ivCover;

  /**
   * ivViewCount is the ImageView at iv_view_count, while the TTextView at view_count is the
   * separate viewCount field; the two ids are not interchangeable.
   */
  @NonNull
  public final ImageView ivViewCount;

  @NonNull
  public final LinearLayout llRenderTag;

  @NonNull
  public final TTextView tvAvatarName;

  @NonNull
  public final TTextView tvTitle;

  @NonNull
  public final TTextView viewCount;

  private ItemWorkBigcardBinding(@NonNull RelativeLayout rootView,
      @NonNull TUrlImageView ivAvtorCover, @NonNull TUrlImageView ivCover,
      @NonNull ImageView ivViewCount, @NonNull LinearLayout llRenderTag,
      @NonNull TTextView tvAvatarName, @NonNull TTextView tvTitle, @NonNull TTextView viewCount) {
    this.rootView = rootView;
    this.ivAvtorCover = ivAvtorCover;
    this.ivCover = ivCover;
    this.ivViewCount = ivViewCount;
    this.llRenderTag = llRenderTag;
    this.tvAvatarName = tvAvatarName;
    this.tvTitle = tvTitle;
    this.viewCount = viewCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkBigcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkBigcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attachToParent is true and added afterwards, so bind
    // receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_work_bigcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkBigcardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow constructor argument order. If ll_render_tag is missing, the three image
    // lookups before it pass and the exception names ll_render_tag, whether or not later views
    // exist.
    missingId: {
      id = R.id.iv_avtor_cover;
      TUrlImageView ivAvtorCover = rootView.findViewById(id);
      if (ivAvtorCover == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      TUrlImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_view_count;
      ImageView ivViewCount = rootView.findViewById(id);
      if (ivViewCount == null) {
        break missingId;
      }

      id = R.id.ll_render_tag;
      LinearLayout llRenderTag = rootView.findViewById(id);
      if (llRenderTag == null) {
        break missingId;
      }

      id = R.id.tv_avatar_name;
      TTextView tvAvatarName = rootView.findViewById(id);
      if (tvAvatarName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_count;
      TTextView viewCount = rootView.findViewById(id);
      if (viewCount == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other root class throws ClassCastException
      // after all seven lookups succeed.
      return new ItemWorkBigcardBinding((RelativeLayout) rootView, ivAvtorCover, ivCover,
          ivViewCount, llRenderTag, tvAvatarName, tvTitle, viewCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
