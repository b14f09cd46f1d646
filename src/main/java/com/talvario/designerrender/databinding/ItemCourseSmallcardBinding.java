/*
 * Resolves the six required child views of the item_course_smallcard layout into final typed
 * fields under a RelativeLayout root. Callers can inflate, which builds the tree and delegates to
 * bind, or call bind directly on a view tree they already hold. bind checks each id in a fixed
 * order and returns an instance only when every view exists. Otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class ItemCourseSmallcardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TUrlImageView ivAvatar;

  @NonNull
  public final ImageView ivCourcecount;

  @NonNull
  public final TUrlImageView ivCover;

  @NonNull
  public final TTextView tvAvatarName;

  @NonNull
  public final TTextView tvCoursecount;

  @NonNull
  public final TTextView tvTitle;

  private ItemCourseSmallcardBinding(@NonNull RelativeLayout rootView,
      @NonNull TUrlImageView ivAvatar, @NonNull ImageView ivCourcecount,
      @NonNull TUrlImageView ivCover, @NonNull TTextView tvAvatarName,
      @NonNull TTextView tvCoursecount, @NonNull TTextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCourcecount = ivCourcecount;
    this.ivCover = ivCover;
    this.tvAvatarName = tvAvatarName;
    this.tvCoursecount = tvCoursecount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseSmallcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseSmallcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off and then calling addView keeps the return value the item root.
    // Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_course_smallcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds these ids, such as one inflated elsewhere; findViewById also
   * checks rootView itself, not only its children.
   */
  @NonNull
  public static ItemCourseSmallcardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      TUrlImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_courcecount;
      // The local is typed ImageView, so an element under this id that is not an ImageView fails
      // the lookup's implicit cast with ClassCastException rather than giving null.
      ImageView ivCourcecount = rootView.findViewById(id);
      if (ivCourcecount == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      TUrlImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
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

      return new ItemCourseSmallcardBinding((RelativeLayout) rootView, ivAvatar, ivCourcecount,
          ivCover, tvAvatarName, tvCoursecount, tvTitle);
    }
    // id still holds the value that failed, since each lookup assigns it before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
