/*
 * Wraps an item_today_toutiao_notice tree, keeping its RelativeLayout root plus a TUrlImageView
 * under iv_tag and a TTextView under tv_title. The inflate overloads only inflate and optionally
 * attach, then hand the root to bind. bind is the one place the private constructor is called, so
 * a binding exists only if both children were found.
 */
package com.talvario.designerrender.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talvario.designerrender.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.uikit.feature.view.TTextView;

public final class ItemTodayToutiaoNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TUrlImageView ivTag;

  @NonNull
  public final TTextView tvTitle;

  private ItemTodayToutiaoNoticeBinding(@NonNull RelativeLayout rootView,
      @NonNull TUrlImageView ivTag, @NonNull TTextView tvTitle) {
    this.rootView = rootView;
    this.ivTag = ivTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodayToutiaoNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodayToutiaoNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_today_toutiao_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodayToutiaoNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // iv_tag is checked first, so if both children are absent the exception names iv_tag.
    // findViewById also casts each found view to the declared type, so a tv_title that is not a
    // TTextView fails with ClassCastException rather than the missing-view error.
    missingId: {
      id = R.id.iv_tag;
      TUrlImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTodayToutiaoNoticeBinding((RelativeLayout) rootView, ivTag, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
