/*
 * Binds the eight child views of the layout_message_item layout to public final fields, among them
 * an HSFollowViewContainer, two TUrlImageView instances and a LinearLayout. Both inflate overloads
 * create the view tree and delegate to bind(), the only place where lookups happen. bind() either
 * returns a binding with every field non-null or throws NullPointerException naming the first ID
 * it could not find, so no partially filled binding is built. The root must be a RelativeLayout.
 */
package com.valrinor.hsmessage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsmessage.R;
import com.valrinor.hsprofileapi.widget.HSFollowViewContainer;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class LayoutMessageItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HSFollowViewContainer followView;

  @NonNull
  public final FrameLayout func;

  @NonNull
  public final TUrlImageView imageAvatar;

  @NonNull
  public final TUrlImageView imageDesign;

  @NonNull
  public final LinearLayout llFromWeb;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvGo;

  @NonNull
  public final AppCompatTextView tvTime;

  private LayoutMessageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull HSFollowViewContainer followView, @NonNull FrameLayout func,
      @NonNull TUrlImageView imageAvatar, @NonNull TUrlImageView imageDesign,
      @NonNull LinearLayout llFromWeb, @NonNull AppCompatTextView tvContent,
      @NonNull AppCompatTextView tvGo, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.followView = followView;
    this.func = func;
    this.imageAvatar = imageAvatar;
    this.imageDesign = imageDesign;
    this.llFromWeb = llFromWeb;
    this.tvContent = tvContent;
    this.tvGo = tvGo;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent for layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps one path for both cases. The
    // parent, if given, still shapes the root's layout params, and attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMessageItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. For example, if imageDesign is
    // missing, id holds R.id.imageDesign, ll_from_web and later IDs are never checked, and the
    // exception names imageDesign.
    missingId: {
      id = R.id.followView;
      HSFollowViewContainer followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = R.id.func;
      FrameLayout func = ViewBindings.findChildViewById(rootView, id);
      if (func == null) {
        break missingId;
      }

      id = R.id.imageAvatar;
      TUrlImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.imageDesign;
      TUrlImageView imageDesign = ViewBindings.findChildViewById(rootView, id);
      if (imageDesign == null) {
        break missingId;
      }

      id = R.id.ll_from_web;
      LinearLayout llFromWeb = ViewBindings.findChildViewById(rootView, id);
      if (llFromWeb == null) {
        break missingId;
      }

      id = R.id.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvGo;
      AppCompatTextView tvGo = ViewBindings.findChildViewById(rootView, id);
      if (tvGo == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a RelativeLayout, even if every
      // child was found.
      return new LayoutMessageItemBinding((RelativeLayout) rootView, followView, func, imageAvatar,
          imageDesign, llFromWeb, tvContent, tvGo, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
