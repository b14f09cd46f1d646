/*
 * Binds design_banner_loop_item, one banner entry: a ConstraintLayout root with a TUrlImageView
 * background and five AppCompatTextViews for a content button, an action button, a bubble, a main
 * title and a subtitle. Callers get an instance from inflate, which creates the item tree, or from
 * bind on an existing item view; bind confirms six IDs in declaration order and throws on the
 * first absent one. Every field is final and set once in the private constructor, so a binding
 * stays tied to the single view tree it was created from.
 */
package com.valrinor.hsdesign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsdesign.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class DesignBannerLoopItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView contentButton;

  /**
   * The background is a TUrlImageView from the com.taobao uikit library rather than a platform
   * ImageView, so the cast in bind requires that class or a subclass under this ID.
   */
  @NonNull
  public final TUrlImageView ivDesignBannerItemBg;

  @NonNull
  public final AppCompatTextView tvDesignBannerItemBtn;

  @NonNull
  public final AppCompatTextView tvDesignBannerItemBubble;

  @NonNull
  public final AppCompatTextView tvDesignBannerItemMainTitle;

  @NonNull
  public final AppCompatTextView tvDesignBannerItemSubTitle;

  private DesignBannerLoopItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView contentButton, @NonNull TUrlImageView ivDesignBannerItemBg,
      @NonNull AppCompatTextView tvDesignBannerItemBtn,
      @NonNull AppCompatTextView tvDesignBannerItemBubble,
      @NonNull AppCompatTextView tvDesignBannerItemMainTitle,
      @NonNull AppCompatTextView tvDesignBannerItemSubTitle) {
    this.rootView = rootView;
    this.contentButton = contentButton;
    this.ivDesignBannerItemBg = ivDesignBannerItemBg;
    this.tvDesignBannerItemBtn = tvDesignBannerItemBtn;
    this.tvDesignBannerItemBubble = tvDesignBannerItemBubble;
    this.tvDesignBannerItemMainTitle = tvDesignBannerItemMainTitle;
    this.tvDesignBannerItemSubTitle = tvDesignBannerItemSubTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignBannerLoopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item root is inflated without layout params from any container and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DesignBannerLoopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.design_banner_loop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DesignBannerLoopItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so on a break the error path knows exactly which of the
    // six views was absent.
    missingId: {
      id = R.id.contentButton;
      AppCompatTextView contentButton =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (contentButton == null) {
        break missingId;
      }

      id = R.id.ivDesignBannerItemBg;
      TUrlImageView ivDesignBannerItemBg =
          (TUrlImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDesignBannerItemBg == null) {
        break missingId;
      }

      id = R.id.tvDesignBannerItemBtn;
      AppCompatTextView tvDesignBannerItemBtn =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesignBannerItemBtn == null) {
        break missingId;
      }

      id = R.id.tvDesignBannerItemBubble;
      AppCompatTextView tvDesignBannerItemBubble =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesignBannerItemBubble == null) {
        break missingId;
      }

      id = R.id.tvDesignBannerItemMainTitle;
      AppCompatTextView tvDesignBannerItemMainTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesignBannerItemMainTitle == null) {
        break missingId;
      }

      id = R.id.tvDesignBannerItemSubTitle;
      AppCompatTextView tvDesignBannerItemSubTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesignBannerItemSubTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast still requires the layout's root
      // element to be a ConstraintLayout.
      return new DesignBannerLoopItemBinding((ConstraintLayout) rootView, contentButton,
          ivDesignBannerItemBg, tvDesignBannerItemBtn, tvDesignBannerItemBubble,
          tvDesignBannerItemMainTitle, tvDesignBannerItemSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if tvDesignBannerItemBubble is missing but the three views before it exist, the
    // message ends with the bubble's resource name; the views after it are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
