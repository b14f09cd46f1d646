/*
 * Holds references to the views of the layout_login_portal screen so callers can reach them
 * without their own lookups. Both inflate overloads produce a root view and hand it to bind. bind
 * resolves eight children by ID in a fixed order and stops at the first one that is absent,
 * throwing with that view's resource name. The FrameLayout root is exposed twice, through getRoot
 * and as aliuserRootLl. Every field is final and non-null, so a binding never changes which views
 * it points to.
 */
package com.talvario.valrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.valrinor.R;
import com.talvario.valrinor.widgets.MovingImageView;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class LayoutLoginPortalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout aliuserRootLl;

  @NonNull
  public final TUrlImageView ivAvatar;

  @NonNull
  public final MovingImageView ivBg;

  @NonNull
  public final TUrlImageView ivUserShadow;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final FrameLayout loginContainer;

  @NonNull
  public final FrameLayout snsContainer;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvTest;

  /**
   * The constructor is private, so instances only come from bind after all lookups have succeeded.
   */
  private LayoutLoginPortalBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout aliuserRootLl, @NonNull TUrlImageView ivAvatar,
      @NonNull MovingImageView ivBg, @NonNull TUrlImageView ivUserShadow,
      @NonNull LinearLayout llUser, @NonNull FrameLayout loginContainer,
      @NonNull FrameLayout snsContainer, @NonNull AppCompatTextView tvName,
      @NonNull TextView tvTest) {
    this.rootView = rootView;
    this.aliuserRootLl = aliuserRootLl;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivUserShadow = ivUserShadow;
    this.llUser = llUser;
    this.loginContainer = loginContainer;
    this.snsContainer = snsContainer;
    this.tvName = tvName;
    this.tvTest = tvTest;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginPortalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginPortalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_login_portal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginPortalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as aliuserRootLl, so no lookup is done for it. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout aliuserRootLl = (FrameLayout) rootView;

      // Lookups run in declaration order. If, for example, both ivAvatar and tvTest are absent,
      // the exception names ivAvatar, because the block exits at the first null.
      id = R.id.ivAvatar;
      TUrlImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBg;
      MovingImageView ivBg = ViewBindings.findChildViewById(rootView, id);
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

      // loginContainer and snsContainer are both FrameLayouts, so only their distinct IDs tell
      // them apart.
      id = R.id.loginContainer;
      FrameLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.snsContainer;
      FrameLayout snsContainer = ViewBindings.findChildViewById(rootView, id);
      if (snsContainer == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvTest;
      TextView tvTest = ViewBindings.findChildViewById(rootView, id);
      if (tvTest == null) {
        break missingId;
      }

      // rootView and aliuserRootLl are passed the same object here.
      return new LayoutLoginPortalBinding((FrameLayout) rootView, aliuserRootLl, ivAvatar, ivBg,
          ivUserShadow, llUser, loginContainer, snsContainer, tvName, tvTest);
    }
    // id still holds the ID whose lookup failed, and that is the one named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
