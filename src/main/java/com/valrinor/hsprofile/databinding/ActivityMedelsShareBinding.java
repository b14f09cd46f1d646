/*
 * Holds direct references to the views of the activity_medels_share layout, so callers read fields
 * instead of searching the tree. Either inflate method builds the view tree and hands it to bind.
 * bind looks up each required child by ID in a fixed order and passes them all to the private
 * constructor. If a child is missing, bind stops and throws a NullPointerException naming that ID.
 * The root LinearLayout is reachable both through getRoot and through the public root field, and
 * the two refer to the same object.
 */
package com.valrinor.hsprofile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valrinor.hsprofile.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class ActivityMedelsShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TUrlImageView ivAvatar;

  @NonNull
  public final TUrlImageView ivAvatarF;

  @NonNull
  public final ImageView ivBgMedal;

  @NonNull
  public final ImageView ivBgMedalSingle;

  @NonNull
  public final TUrlImageView ivOneMedal;

  @NonNull
  public final LinearLayout llExMedal;

  @NonNull
  public final LinearLayout llOneMedal;

  @NonNull
  public final LinearLayout llShareInfo;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final RelativeLayout rlOneMedel;

  /**
   * Not found by an ID lookup: bind casts the root view itself into this field, so it always
   * equals rootView.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvRoot;

  @NonNull
  public final RelativeLayout shareRoot;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvMedelDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOneMedalName;

  @NonNull
  public final View vShareShadow;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so each stored reference
   * is non-null.
   */
  private ActivityMedelsShareBinding(@NonNull LinearLayout rootView,
      @NonNull TUrlImageView ivAvatar, @NonNull TUrlImageView ivAvatarF,
      @NonNull ImageView ivBgMedal, @NonNull ImageView ivBgMedalSingle,
      @NonNull TUrlImageView ivOneMedal, @NonNull LinearLayout llExMedal,
      @NonNull LinearLayout llOneMedal, @NonNull LinearLayout llShareInfo,
      @NonNull LinearLayout llUser, @NonNull RelativeLayout rlOneMedel, @NonNull LinearLayout root,
      @NonNull RecyclerView rvRoot, @NonNull RelativeLayout shareRoot, @NonNull TextView tvDetail,
      @NonNull TextView tvMedelDescription, @NonNull TextView tvName, @NonNull TextView tvOneMedalName,
      @NonNull View vShareShadow) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarF = ivAvatarF;
    this.ivBgMedal = ivBgMedal;
    this.ivBgMedalSingle = ivBgMedalSingle;
    this.ivOneMedal = ivOneMedal;
    this.llExMedal = llExMedal;
    this.llOneMedal = llOneMedal;
    this.llShareInfo = llShareInfo;
    this.llUser = llUser;
    this.rlOneMedel = rlOneMedel;
    this.root = root;
    this.rvRoot = rvRoot;
    this.shareRoot = shareRoot;
    this.tvDetail = tvDetail;
    this.tvMedelDescription = tvMedelDescription;
    this.tvName = tvName;
    this.tvOneMedalName = tvOneMedalName;
    this.vShareShadow = vShareShadow;
  }

  /**
   * The return type is narrowed from View to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedelsShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout_ attributes get no parent LayoutParams,
    // and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedelsShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies LayoutParams; attaching is
    // done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_medels_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child makes the exception from bind surface from inflate as well.
    return bind(root);
  }

  @NonNull
  public static ActivityMedelsShareBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its ID, which is reported below.
    int id;
    // Each step sets id before its lookup, so after a break id names the first missing view. On
    // success the return inside the block skips the throw. Example: ivAvatar is found and
    // ivAvatarF is null, so the block breaks with id set to R.id.ivAvatarF, and no later view is
    // checked.
    missingId: {
      id = R.id.ivAvatar;
      TUrlImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarF;
      TUrlImageView ivAvatarF = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarF == null) {
        break missingId;
      }

      id = R.id.ivBgMedal;
      ImageView ivBgMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivBgMedal == null) {
        break missingId;
      }

      id = R.id.ivBgMedalSingle;
      ImageView ivBgMedalSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivBgMedalSingle == null) {
        break missingId;
      }

      id = R.id.ivOneMedal;
      TUrlImageView ivOneMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivOneMedal == null) {
        break missingId;
      }

      id = R.id.llExMedal;
      LinearLayout llExMedal = ViewBindings.findChildViewById(rootView, id);
      if (llExMedal == null) {
        break missingId;
      }

      id = R.id.llOneMedal;
      LinearLayout llOneMedal = ViewBindings.findChildViewById(rootView, id);
      if (llOneMedal == null) {
        break missingId;
      }

      id = R.id.llShareInfo;
      LinearLayout llShareInfo = ViewBindings.findChildViewById(rootView, id);
      if (llShareInfo == null) {
        break missingId;
      }

      id = R.id.llUser;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.rlOneMedel;
      RelativeLayout rlOneMedel = ViewBindings.findChildViewById(rootView, id);
      if (rlOneMedel == null) {
        break missingId;
      }

      // The root is taken by cast rather than by lookup, because findChildViewById searches only
      // below rootView. A root that is not a LinearLayout fails here with ClassCastException,
      // before rvRoot is looked up.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.rvRoot;
      RecyclerView rvRoot = ViewBindings.findChildViewById(rootView, id);
      if (rvRoot == null) {
        break missingId;
      }

      id = R.id.shareRoot;
      RelativeLayout shareRoot = ViewBindings.findChildViewById(rootView, id);
      if (shareRoot == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvMedelDescription;
      TextView tvMedelDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMedelDescription == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOneMedalName;
      TextView tvOneMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvOneMedalName == null) {
        break missingId;
      }

      id = R.id.vShareShadow;
      View vShareShadow = ViewBindings.findChildViewById(rootView, id);
      if (vShareShadow == null) {
        break missingId;
      }

      // rootView is cast again for the private field, so rootView and root end up as the same
      // LinearLayout.
      return new ActivityMedelsShareBinding((LinearLayout) rootView, ivAvatar, ivAvatarF,
          ivBgMedal, ivBgMedalSingle, ivOneMedal, llExMedal, llOneMedal, llShareInfo, llUser,
          rlOneMedel, root, rvRoot, shareRoot, tvDetail, tvMedelDescription, tvName, tvOneMedalName,
          vShareShadow);
    }
    // Reached only through a break. getResourceName gives a package:type/entry name, for example
    // one ending in id/ivAvatarF, so the message shows a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
