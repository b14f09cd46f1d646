/*
 * Gives typed access to the six required child views of the item_course_collection layout, rooted
 * in a RelativeLayout. Either inflate overload ends in bind, which resolves each id in turn and
 * builds the binding only when all six are found, so a returned instance holds no null view. A
 * missing view surfaces at binding time as an exception carrying the resource name, not later as a
 * null dereference.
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

public final class ItemCourseCollectionBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it with its concrete RelativeLayout type so callers need no
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TUrlImageView ivAvtorCover;

  @NonNull
  public final TUrlImageView ivCover;

  @NonNull
  public final ImageView ivViewCount;

  @NonNull
  public final TTextView tvAvatarName;

  @NonNull
  public final TTextView tvCoursecount;

  @NonNull
  public final TTextView tvTitle;

  private ItemCourseCollectionBinding(@NonNull RelativeLayout rootView,
      @NonNull TUrlImageView ivAvtorCover, @NonNull TUrlImageView ivCover,
      @NonNull ImageView ivViewCount, @NonNull TTextView tvAvatarName,
      @NonNull TTextView tvCoursecount, @NonNull TTextView tvTitle) {
    this.rootView = rootView;
    this.ivAvtorCover = ivAvtorCover;
    this.ivCover = ivCover;
    this.ivViewCount = ivViewCount;
    this.tvAvatarName = tvAvatarName;
    this.tvCoursecount = tvCoursecount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the caller must add getRoot to a
   * container itself.
   */
  @NonNull
  public static ItemCourseCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params here. Adding is left to the next step, so
    // the returned root is the item view itself.
    View root = inflater.inflate(R.layout.item_course_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseCollectionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    // Lookups run in this fixed order, which decides the reported id: if both iv_cover and
    // tv_title are absent, the exception names iv_cover.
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

      id = R.id.tv_avatar_name;
      TTextView tvAvatarName = rootView.findViewById(id);
      if (tvAvatarName == null) {
        break missingId;
      }

      id = R.id.tv_coursecount;
      TTextView tvCoursecount = rootView.findViewById(id);
      if (tvCoursecount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if the bound
      // view is not a RelativeLayout.
      return new ItemCourseCollectionBinding((RelativeLayout) rootView, ivAvtorCover, ivCover,
          ivViewCount, tvAvatarName, tvCoursecount, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
