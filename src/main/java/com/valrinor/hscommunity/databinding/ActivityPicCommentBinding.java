/*
 * Binds the activity_pic_comment layout: inflate builds the tree and passes its root to bind. bind
 * looks up the ivClose, ivTip, llTip and viewpager views by id and throws on the first one that is
 * missing. vRoot is not looked up but is the root itself, so getRoot() and vRoot return the same
 * RelativeLayout.
 */
package com.valrinor.hscommunity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.valrinor.hscommunity.R;

public final class ActivityPicCommentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout llTip;

  @NonNull
  public final RelativeLayout vRoot;

  @NonNull
  public final ViewPager2 viewpager;

  private ActivityPicCommentBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull ImageView ivTip, @NonNull LinearLayout llTip,
      @NonNull RelativeLayout vRoot, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTip = ivTip;
    this.llTip = llTip;
    this.vRoot = vRoot;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent; attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_pic_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicCommentBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error below.
    int id;
    missingId: {
      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.llTip;
      LinearLayout llTip = ViewBindings.findChildViewById(rootView, id);
      if (llTip == null) {
        break missingId;
      }

      // vRoot is the root view itself rather than a child lookup, so it can never be missing. This
      // cast runs before the viewpager check, so a root that is not a RelativeLayout throws
      // ClassCastException even if viewpager is also absent.
      RelativeLayout vRoot = (RelativeLayout) rootView;

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // rootView and vRoot are passed as the same object, so getRoot() == vRoot holds for every
      // instance.
      return new ActivityPicCommentBinding((RelativeLayout) rootView, ivClose, ivTip, llTip, vRoot,
          viewpager);
    }
    // id still holds the value of the failed lookup: with llTip missing it is R.id.llTip, and the
    // message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
