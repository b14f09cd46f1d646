/*
 * Wraps the fragment_design_banner_item layout in an object that holds its ConstraintLayout root
 * and six child views: one TUrlImageView and five AppCompatTextViews. The inflate overloads create
 * the view hierarchy and pass its root to bind. bind looks up each id in a fixed order and throws
 * a NullPointerException naming the first one it cannot find. The object is built only after every
 * lookup succeeds, so no public field is ever null.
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

public final class FragmentDesignBannerItemBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout, so callers can use constraint-specific methods
   * without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView contentButton;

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

  private FragmentDesignBannerItemBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentDesignBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the layout root's layout attributes are not applied until
    // the view is added somewhere that supplies LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDesignBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here so the returned View is the banner root that bind expects, not
    // the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_design_banner_item, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDesignBannerItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each failed lookup leaves id set to the view that was missing; for example, a layout lacking
    // tvDesignBannerItemBubble stops here after three successful lookups and reports that id.
    missingId: {
      id = R.id.contentButton;
      AppCompatTextView contentButton = ViewBindings.findChildViewById(rootView, id);
      if (contentButton == null) {
        break missingId;
      }

      id = R.id.ivDesignBannerItemBg;
      TUrlImageView ivDesignBannerItemBg = ViewBindings.findChildViewById(rootView, id);
      if (ivDesignBannerItemBg == null) {
        break missingId;
      }

      id = R.id.tvDesignBannerItemBtn;
      AppCompatTextView tvDesignBannerItemBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignBannerItemBtn == null) {
        break missingId;
      }

      id = R.id.tvDesignBannerItemBubble;
      AppCompatTextView tvDesignBannerItemBubble = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignBannerItemBubble == null) {
        break missingId;
      }

      id = R.id.tvDesignBannerItemMainTitle;
      AppCompatTextView tvDesignBannerItemMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignBannerItemMainTitle == null) {
        break missingId;
      }

      id = R.id.tvDesignBannerItemSubTitle;
      AppCompatTextView tvDesignBannerItemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDesignBannerItemSubTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, which happens when bind
      // is given a root from a different layout.
      return new FragmentDesignBannerItemBinding((ConstraintLayout) rootView, contentButton,
          ivDesignBannerItemBg, tvDesignBannerItemBtn, tvDesignBannerItemBubble,
          tvDesignBannerItemMainTitle, tvDesignBannerItemSubTitle);
    }
    // Only reached through a break, so id always holds the missing view's id at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
