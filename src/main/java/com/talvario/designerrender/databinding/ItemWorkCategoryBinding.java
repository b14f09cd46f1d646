/*
 * Binds an item_work_category tree to typed fields for its eight children, including rlQuanwu, a
 * RelativeLayout nested under the RelativeLayout root. The inflate overloads produce a detached or
 * attached root and pass it to bind. bind resolves each child by id within that root's subtree and
 * constructs the binding only after every lookup returns non-null, so the public fields are never
 * null.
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

public final class ItemWorkCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iv360;

  @NonNull
  public final TUrlImageView ivAvtorCover;

  @NonNull
  public final TUrlImageView ivCover;

  @NonNull
  public final ImageView ivViewCount;

  /**
   * rlQuanwu is a child found by id, distinct from the private rootView returned by getRoot,
   * though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout rlQuanwu;

  @NonNull
  public final TTextView tvAvtorName;

  @NonNull
  public final TTextView tvTitle;

  @NonNull
  public final TTextView tvViewcount;

  private ItemWorkCategoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iv360,
      @NonNull TUrlImageView ivAvtorCover, @NonNull TUrlImageView ivCover,
      @NonNull ImageView ivViewCount, @NonNull RelativeLayout rlQuanwu,
      @NonNull TTextView tvAvtorName, @NonNull TTextView tvTitle, @NonNull TTextView tvViewcount) {
    this.rootView = rootView;
    this.iv360 = iv360;
    this.ivAvtorCover = ivAvtorCover;
    this.ivCover = ivCover;
    this.ivViewCount = ivViewCount;
    this.rlQuanwu = rlQuanwu;
    this.tvAvtorName = tvAvtorName;
    this.tvTitle = tvTitle;
    this.tvViewcount = tvViewcount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the inflater builds no layout params for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_work_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkCategoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Eight lookups run in a fixed order starting at iv_360. With iv_cover and tv_title both
    // missing, the block exits on iv_cover, the third lookup, and only that id is reported.
    missingId: {
      id = R.id.iv_360;
      // findViewById casts its result to the declared type, so a view at iv_360 that is not an
      // ImageView throws ClassCastException here instead of reaching the missing-id path.
      ImageView iv360 = rootView.findViewById(id);
      if (iv360 == null) {
        break missingId;
      }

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

      id = R.id.rl_quanwu;
      RelativeLayout rlQuanwu = rootView.findViewById(id);
      if (rlQuanwu == null) {
        break missingId;
      }

      id = R.id.tv_avtor_name;
      TTextView tvAvtorName = rootView.findViewById(id);
      if (tvAvtorName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_viewcount;
      TTextView tvViewcount = rootView.findViewById(id);
      if (tvViewcount == null) {
        break missingId;
      }

      return new ItemWorkCategoryBinding((RelativeLayout) rootView, iv360, ivAvtorCover, ivCover,
          ivViewCount, rlQuanwu, tvAvtorName, tvTitle, tvViewcount);
    }
    // getResourceName turns the int id into a readable package:id/name string, so the message
    // identifies the view by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
