/*
 * Gives code typed references to the five child views of an item_stack_banner layout whose root is
 * a RelativeLayout. Both inflate overloads end in bind. bind finds each child by id under the
 * given root and calls the private constructor only after all five are non-null, so every instance
 * holds a complete set. A missing child ends construction with a NullPointerException naming the
 * first absent id.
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

public final class ItemStackBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TUrlImageView imageview;

  @NonNull
  public final TUrlImageView imageviewTag;

  @NonNull
  public final TTextView tvSubTitle;

  @NonNull
  public final TTextView tvTitle;

  @NonNull
  public final View viewCover;

  private ItemStackBannerBinding(@NonNull RelativeLayout rootView, @NonNull TUrlImageView imageview,
      @NonNull TUrlImageView imageviewTag, @NonNull TTextView tvSubTitle, @NonNull TTextView tvTitle,
      @NonNull View viewCover) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.imageviewTag = imageviewTag;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.viewCover = viewCover;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStackBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStackBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the addView below, so a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.item_stack_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStackBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks run in field order. For a layout lacking both tv_sub_title and view_cover, id holds
    // R.id.tv_sub_title at the break, and only that name, in package:id/tv_sub_title form, reaches
    // the message.
    missingId: {
      id = R.id.imageview;
      TUrlImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.imageview_tag;
      TUrlImageView imageviewTag = rootView.findViewById(id);
      if (imageviewTag == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TTextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_cover;
      View viewCover = rootView.findViewById(id);
      if (viewCover == null) {
        break missingId;
      }

      return new ItemStackBannerBinding((RelativeLayout) rootView, imageview, imageviewTag,
          tvSubTitle, tvTitle, viewCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
