/*
 * Wraps the views of the recommend-follow item layout in one object, with a typed final field for
 * each child, so callers can use followView, the images and the two text views without looking
 * them up again. Both inflate overloads create the view tree and then pass it to bind, which is
 * also the entry point for a tree inflated elsewhere. bind looks up every child by ID and calls
 * the private constructor only after all of them are found, so an instance never exists with a
 * missing view.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;
import com.valrinor.hsprofileapi.widget.HSFollowViewContainer;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class LayoutRecommendFollowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HSFollowViewContainer followView;

  @NonNull
  public final TUrlImageView imgAvatar;

  @NonNull
  public final TUrlImageView imgDesign;

  @NonNull
  public final AppCompatImageView imgHero;

  @NonNull
  public final AppCompatImageView imgVip;

  @NonNull
  public final LinearLayout llUserName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  private LayoutRecommendFollowItemBinding(@NonNull RelativeLayout rootView,
      @NonNull HSFollowViewContainer followView, @NonNull TUrlImageView imgAvatar,
      @NonNull TUrlImageView imgDesign, @NonNull AppCompatImageView imgHero,
      @NonNull AppCompatImageView imgVip, @NonNull LinearLayout llUserName,
      @NonNull TextView tvDesc, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.followView = followView;
    this.imgAvatar = imgAvatar;
    this.imgDesign = imgDesign;
    this.imgHero = imgHero;
    this.imgVip = imgVip;
    this.llUserName = llUserName;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendFollowItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendFollowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, which still lets it build layout parameters from
    // parent; addView then does the attaching, and a true flag with a null parent ends in a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.layout_recommend_follow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendFollowItemBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // Children are checked in a fixed order and the first miss leaves the block; if imgHero and
    // tvName are both absent, the break happens at imgHero and only its name is reported.
    missingId: {
      id = R.id.followView;
      HSFollowViewContainer followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      TUrlImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.imgDesign;
      TUrlImageView imgDesign = ViewBindings.findChildViewById(rootView, id);
      if (imgDesign == null) {
        break missingId;
      }

      id = R.id.imgHero;
      AppCompatImageView imgHero = ViewBindings.findChildViewById(rootView, id);
      if (imgHero == null) {
        break missingId;
      }

      id = R.id.imgVip;
      AppCompatImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.llUserName;
      LinearLayout llUserName = ViewBindings.findChildViewById(rootView, id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a RelativeLayout, even if all
      // eight children were found.
      return new LayoutRecommendFollowItemBinding((RelativeLayout) rootView, followView, imgAvatar,
          imgDesign, imgHero, imgVip, llUserName, tvDesc, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
