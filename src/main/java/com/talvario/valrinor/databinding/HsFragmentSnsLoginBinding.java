/*
 * Binds the hs_fragment_sns_login layout's RelativeLayout root and ten child views to typed public
 * fields; the children include three RelativeLayout buttons and several text views. The inflate
 * overloads inflate the layout and hand the result to bind. bind looks up each child id in a fixed
 * order and either builds the binding from all of them or throws, naming the first id that is
 * absent. Because the constructor is private, every instance has passed those checks.
 */
package com.talvario.valrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.valrinor.R;

public final class HsFragmentSnsLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to RelativeLayout, so callers must pass the
   * layout's top view, not one of its children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llThirdLogin;

  @NonNull
  public final RelativeLayout loginBtnFacebook;

  @NonNull
  public final RelativeLayout loginBtnGoogle;

  @NonNull
  public final RelativeLayout loginBtnTwitter;

  @NonNull
  public final AppCompatTextView loginWithEmail;

  @NonNull
  public final AppCompatTextView loginWithOthers;

  @NonNull
  public final LinearLayout snsArea;

  @NonNull
  public final TextView tvSignUp;

  @NonNull
  public final TextView tvSignUpLeft;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Receives every view already resolved, so it does no lookups of its own and cannot fail.
   */
  private HsFragmentSnsLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llThirdLogin, @NonNull RelativeLayout loginBtnFacebook,
      @NonNull RelativeLayout loginBtnGoogle, @NonNull RelativeLayout loginBtnTwitter,
      @NonNull AppCompatTextView loginWithEmail, @NonNull AppCompatTextView loginWithOthers,
      @NonNull LinearLayout snsArea, @NonNull TextView tvSignUp, @NonNull TextView tvSignUpLeft,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.llThirdLogin = llThirdLogin;
    this.loginBtnFacebook = loginBtnFacebook;
    this.loginBtnGoogle = loginBtnGoogle;
    this.loginBtnTwitter = loginBtnTwitter;
    this.loginWithEmail = loginWithEmail;
    this.loginWithOthers = loginWithOthers;
    this.snsArea = snsArea;
    this.tvSignUp = tvSignUp;
    this.tvSignUpLeft = tvSignUpLeft;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsFragmentSnsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent there is no ViewGroup to generate layout params for the root, so the root's
    // XML layout attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsFragmentSnsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params. If attachToParent is
    // true and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.hs_fragment_sns_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsFragmentSnsLoginBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be named in the exception.
    int id;
    // On a miss the block is left by break, with id naming the missing view. For example, if
    // login_btn_google is absent, the Facebook button has already been found, the seven later ids
    // are skipped and the message names login_btn_google.
    missingId: {
      id = R.id.llThirdLogin;
      LinearLayout llThirdLogin = ViewBindings.findChildViewById(rootView, id);
      if (llThirdLogin == null) {
        break missingId;
      }

      // From here the XML ids use underscores while the fields are camel case, so search the
      // layout by these ids rather than by the field names.
      id = R.id.login_btn_facebook;
      RelativeLayout loginBtnFacebook = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnFacebook == null) {
        break missingId;
      }

      id = R.id.login_btn_google;
      RelativeLayout loginBtnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnGoogle == null) {
        break missingId;
      }

      id = R.id.login_btn_twitter;
      RelativeLayout loginBtnTwitter = ViewBindings.findChildViewById(rootView, id);
      if (loginBtnTwitter == null) {
        break missingId;
      }

      id = R.id.login_with_email;
      AppCompatTextView loginWithEmail = ViewBindings.findChildViewById(rootView, id);
      if (loginWithEmail == null) {
        break missingId;
      }

      id = R.id.login_with_others;
      AppCompatTextView loginWithOthers = ViewBindings.findChildViewById(rootView, id);
      if (loginWithOthers == null) {
        break missingId;
      }

      id = R.id.sns_area;
      LinearLayout snsArea = ViewBindings.findChildViewById(rootView, id);
      if (snsArea == null) {
        break missingId;
      }

      id = R.id.tv_sign_up;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      id = R.id.tv_sign_up_left;
      TextView tvSignUpLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUpLeft == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HsFragmentSnsLoginBinding((RelativeLayout) rootView, llThirdLogin, loginBtnFacebook,
          loginBtnGoogle, loginBtnTwitter, loginWithEmail, loginWithOthers, snsArea, tvSignUp,
          tvSignUpLeft, tvTitle);
    }
    // Reached only after a break. getResourceName resolves the int id to its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
