/*
 * Binds the hs_fragment_login_banner_item layout to typed fields, so callers can reach its three
 * TUrlImageViews, its LinearLayout and its name text without repeated lookups. Both inflate
 * overloads end in bind, which is the only place an instance is built. bind returns only after all
 * five children are found.
 */
package com.talvario.valrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.valrinor.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class HsFragmentLoginBannerItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the passed view to ConstraintLayout, so a layout with
   * another top view type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TUrlImageView ivAvatar;

  @NonNull
  public final TUrlImageView ivBg;

  @NonNull
  public final TUrlImageView ivUserShadow;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final AppCompatTextView tvName;

  private HsFragmentLoginBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TUrlImageView ivAvatar, @NonNull TUrlImageView ivBg,
      @NonNull TUrlImageView ivUserShadow, @NonNull LinearLayout llUser,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivUserShadow = ivUserShadow;
    this.llUser = llUser;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsFragmentLoginBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout params from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsFragmentLoginBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and the add happens below, so the parent only supplies
    // layout params. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.hs_fragment_login_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsFragmentLoginBannerItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // Lookups run in this fixed order and stop at the first miss. For example, if ivAvatar is
    // found but ivBg is not, id still holds R.id.ivBg and the later three views are never
    // searched.
    missingId: {
      id = R.id.ivAvatar;
      TUrlImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBg;
      TUrlImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivUserShadow;
      TUrlImageView ivUserShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivUserShadow == null) {
        break missingId;
      }

      id = R.id.llUser;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new HsFragmentLoginBannerItemBinding((ConstraintLayout) rootView, ivAvatar, ivBg,
          ivUserShadow, llUser, tvName);
    }
    // Turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
