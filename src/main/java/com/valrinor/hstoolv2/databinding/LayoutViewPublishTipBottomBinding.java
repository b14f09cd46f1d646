/*
 * Binds the bottom publish-tip layout, a ConstraintLayout root holding an image, a TUrlImageView
 * gift icon, LinearLayout and RelativeLayout title containers, and two GradientTextView texts, to
 * typed fields. inflate creates the tree from R.layout.layout_view_publish_tip_bottom and passes
 * it to bind. bind looks up the six children in a fixed order and constructs the binding only when
 * it finds every one. A failed lookup throws immediately with that view's resource name.
 */
package com.valrinor.hstoolv2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hstoolv2.R;
import com.valrinor.hstoolv2.widget.GradientTextView;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class LayoutViewPublishTipBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TUrlImageView ivGift;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final GradientTextView tvSubtitle;

  @NonNull
  public final GradientTextView tvTitle;

  /**
   * Private, so instances exist only through bind, after all six lookups succeeded.
   */
  private LayoutViewPublishTipBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image, @NonNull TUrlImageView ivGift, @NonNull LinearLayout llTitle,
      @NonNull RelativeLayout rlTitle, @NonNull GradientTextView tvSubtitle,
      @NonNull GradientTextView tvTitle) {
    this.rootView = rootView;
    this.image = image;
    this.ivGift = ivGift;
    this.llTitle = llTitle;
    this.rlTitle = rlTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutViewPublishTipBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutViewPublishTipBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout params; the following addView
    // attaches it on request and fails if parent is null.
    View root = inflater.inflate(R.layout.layout_view_publish_tip_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutViewPublishTipBottomBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup updates id first, so a break leaves id on the failing view. For example, if
    // ivGift is missing, the search stops there and reports ivGift without checking the title
    // views.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ivGift;
      TUrlImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      // The resource IDs here use underscores (tv_subtitle, tv_title) while the fields are camel
      // case, so renaming either side means changing this lookup as well.
      id = R.id.tv_subtitle;
      GradientTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GradientTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException before any
      // binding exists.
      return new LayoutViewPublishTipBottomBinding((ConstraintLayout) rootView, image, ivGift,
          llTitle, rlTitle, tvSubtitle, tvTitle);
    }
    // getResourceName turns the failing ID into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
