/*
 * Connects the views of the hs_fragment_history_login layout to typed fields: an avatar image and
 * three text views under a FrameLayout root. The inflate overloads inflate the layout and hand its
 * root to bind. bind requires all four views, throwing at the first absent one, so every field of
 * a returned binding is set.
 */
package com.talvario.valrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.valrinor.R;
import com.taobao.uikit.extend.feature.view.TUrlImageView;

public final class HsFragmentHistoryLoginBinding implements ViewBinding {
  /**
   * A FrameLayout here, unlike the RelativeLayout roots of the other bindings, so bind casts to
   * FrameLayout and any other root type fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TUrlImageView imgAvatar;

  @NonNull
  public final AppCompatTextView login;

  @NonNull
  public final AppCompatTextView notMe;

  @NonNull
  public final AppCompatTextView tvName;

  private HsFragmentHistoryLoginBinding(@NonNull FrameLayout rootView,
      @NonNull TUrlImageView imgAvatar, @NonNull AppCompatTextView login,
      @NonNull AppCompatTextView notMe, @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.login = login;
    this.notMe = notMe;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsFragmentHistoryLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsFragmentHistoryLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent; the root is attached below only
    // when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.hs_fragment_history_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsFragmentHistoryLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      // Lookups run in field order, and id keeps the value of the step that failed.
      id = R.id.imgAvatar;
      TUrlImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.login;
      AppCompatTextView login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.notMe;
      AppCompatTextView notMe = ViewBindings.findChildViewById(rootView, id);
      if (notMe == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Only built once all four views were found.
      return new HsFragmentHistoryLoginBinding((FrameLayout) rootView, imgAvatar, login, notMe,
          tvName);
    }
    // If notMe were absent, the first two lookups succeed and the message ends in ":id/notMe"; the
    // exception is thrown instead of returning null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
