/*
 * Binds the views of one mobile login layout to typed final fields, so callers reach them without
 * repeated lookups. Callers enter through either inflate overload or through bind. inflate builds
 * the view tree from the layout resource and hands its root to bind. bind looks up each required
 * child by id and passes them all to the private constructor. bind either returns a binding whose
 * fields are all non-null or throws an exception naming the first id it could not find; instances
 * hold nothing but these view references.
 */
package com.talvario.valrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ali.user.mobile.ui.widget.CircleImageView;
import com.ali.user.mobile.ui.widget.CountDownButton;
import com.talvario.designerlogin.widget.PrivacyCheckBox;
import com.talvario.valrinor.R;

public final class AliuserFragmentEaMobileLoginBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; it is the same object as
   * aliuserContainersSv, because bind uses the one root view for both.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Refers to the root ScrollView itself, not to a child; bind fills it by casting the root rather
   * than by an id lookup, so no missing-id error can come from this field.
   */
  @NonNull
  public final ScrollView aliuserContainersSv;

  @NonNull
  public final CircleImageView aliuserLoginAvatar;

  @NonNull
  public final LinearLayout aliuserLoginHistoryLl;

  @NonNull
  public final Button aliuserLoginLoginBtn;

  @NonNull
  public final LinearLayout aliuserLoginLoginBtnLl;

  @NonNull
  public final ImageView aliuserLoginMobileClearIv;

  @NonNull
  public final EditText aliuserLoginMobileEt;

  @NonNull
  public final TextView aliuserLoginMobileTv;

  @NonNull
  public final LinearLayout aliuserLoginNormalLl;

  @NonNull
  public final CountDownButton aliuserLoginSendSmscodeBtn;

  @NonNull
  public final TextView aliuserLoginSendVoicecodeTv;

  @NonNull
  public final TextView aliuserLoginSwitchFaceLogin;

  @NonNull
  public final TextView aliuserLoginSwitchMoreLogin;

  @NonNull
  public final TextView aliuserLoginSwitchPwdlogin;

  @NonNull
  public final TextView aliuserLoginVoiceCodeTv;

  @NonNull
  public final LinearLayout aliuserLoginVoiceRr;

  @NonNull
  public final TextView aliuserRegTv;

  @NonNull
  public final TextView aliuserRegionTv;

  @NonNull
  public final EditText aliuserRegisterSmsCodeEt;

  @NonNull
  public final LinearLayout aliuserRootLl;

  @NonNull
  public final TextView aliuserSendSmsSuccessTip;

  @NonNull
  public final TextView commonAliuserLoginAccountBtnLl;

  @NonNull
  public final TextView howToApply;

  @NonNull
  public final PrivacyCheckBox pcbEaMobileLogin;

  /**
   * Private, so instances come only from bind, which has already checked every looked-up view for
   * null; the constructor stores the references without checks, so the NonNull annotations rest on
   * those lookups.
   */
  private AliuserFragmentEaMobileLoginBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView aliuserContainersSv, @NonNull CircleImageView aliuserLoginAvatar,
      @NonNull LinearLayout aliuserLoginHistoryLl, @NonNull Button aliuserLoginLoginBtn,
      @NonNull LinearLayout aliuserLoginLoginBtnLl, @NonNull ImageView aliuserLoginMobileClearIv,
      @NonNull EditText aliuserLoginMobileEt, @NonNull TextView aliuserLoginMobileTv,
      @NonNull LinearLayout aliuserLoginNormalLl,
      @NonNull CountDownButton aliuserLoginSendSmscodeBtn,
      @NonNull TextView aliuserLoginSendVoicecodeTv,
      @NonNull TextView aliuserLoginSwitchFaceLogin, @NonNull TextView aliuserLoginSwitchMoreLogin,
      @NonNull TextView aliuserLoginSwitchPwdlogin, @NonNull TextView aliuserLoginVoiceCodeTv,
      @NonNull LinearLayout aliuserLoginVoiceRr, @NonNull TextView aliuserRegTv,
      @NonNull TextView aliuserRegionTv, @NonNull EditText aliuserRegisterSmsCodeEt,
      @NonNull LinearLayout aliuserRootLl, @NonNull TextView aliuserSendSmsSuccessTip,
      @NonNull TextView commonAliuserLoginAccountBtnLl, @NonNull TextView howToApply,
      @NonNull PrivacyCheckBox pcbEaMobileLogin) {
    // Plain reference assignments in declaration order; nothing is checked or copied here.
    this.rootView = rootView;
    this.aliuserContainersSv = aliuserContainersSv;
    this.aliuserLoginAvatar = aliuserLoginAvatar;
    this.aliuserLoginHistoryLl = aliuserLoginHistoryLl;
    this.aliuserLoginLoginBtn = aliuserLoginLoginBtn;
    this.aliuserLoginLoginBtnLl = aliuserLoginLoginBtnLl;
    this.aliuserLoginMobileClearIv = aliuserLoginMobileClearIv;
    this.aliuserLoginMobileEt = aliuserLoginMobileEt;
    this.aliuserLoginMobileTv = aliuserLoginMobileTv;
    this.aliuserLoginNormalLl = aliuserLoginNormalLl;
    this.aliuserLoginSendSmscodeBtn = aliuserLoginSendSmscodeBtn;
    this.aliuserLoginSendVoicecodeTv = aliuserLoginSendVoicecodeTv;
    this.aliuserLoginSwitchFaceLogin = aliuserLoginSwitchFaceLogin;
    this.aliuserLoginSwitchMoreLogin = aliuserLoginSwitchMoreLogin;
    this.aliuserLoginSwitchPwdlogin = aliuserLoginSwitchPwdlogin;
    this.aliuserLoginVoiceCodeTv = aliuserLoginVoiceCodeTv;
    this.aliuserLoginVoiceRr = aliuserLoginVoiceRr;
    this.aliuserRegTv = aliuserRegTv;
    this.aliuserRegionTv = aliuserRegionTv;
    this.aliuserRegisterSmsCodeEt = aliuserRegisterSmsCodeEt;
    this.aliuserRootLl = aliuserRootLl;
    this.aliuserSendSmsSuccessTip = aliuserSendSmsSuccessTip;
    this.commonAliuserLoginAccountBtnLl = commonAliuserLoginAccountBtnLl;
    this.howToApply = howToApply;
    this.pcbEaMobileLogin = pcbEaMobileLogin;
  }

  /**
   * Returns the view to hand to a fragment or activity as its content, typed as ScrollView, which
   * narrows the View return type of ViewBinding.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root detached, so the caller must add it to a hierarchy
   * itself.
   */
  @NonNull
  public static AliuserFragmentEaMobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent, the call
   * reaches addView on null and throws NullPointerException.
   */
  @NonNull
  public static AliuserFragmentEaMobileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching, so the parent only supplies
    // fitting layout parameters for the root. The attach happens in the explicit addView below,
    // and the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.aliuser_fragment_ea_mobile_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts a view already inflated from this layout; rootView must be a ScrollView, or the first
   * cast throws ClassCastException before any lookup runs.
   */
  @NonNull
  public static AliuserFragmentEaMobileLoginBinding bind(@NonNull View rootView) {
    ScrollView aliuserContainersSv = (ScrollView) rootView;

    // id is declared outside the labeled block so that after a break it still holds the resource
    // id of the lookup that failed; each step assigns id before searching for exactly that reason.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so if both the avatar and history
      // views were absent, only the avatar id would be reported. findChildViewById searches below
      // rootView. A view found with the right id but a different class fails with
      // ClassCastException at the assignment, not with the missing-id error.
      id = R.id.aliuser_login_avatar;
      CircleImageView aliuserLoginAvatar = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginAvatar == null) {
        break missingId;
      }

      id = R.id.aliuser_login_history_ll;
      LinearLayout aliuserLoginHistoryLl = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginHistoryLl == null) {
        break missingId;
      }

      id = R.id.aliuser_login_login_btn;
      Button aliuserLoginLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginLoginBtn == null) {
        break missingId;
      }

      id = R.id.aliuser_login_login_btn_ll;
      LinearLayout aliuserLoginLoginBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginLoginBtnLl == null) {
        break missingId;
      }

      id = R.id.aliuser_login_mobile_clear_iv;
      ImageView aliuserLoginMobileClearIv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginMobileClearIv == null) {
        break missingId;
      }

      id = R.id.aliuser_login_mobile_et;
      EditText aliuserLoginMobileEt = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginMobileEt == null) {
        break missingId;
      }

      id = R.id.aliuser_login_mobile_tv;
      TextView aliuserLoginMobileTv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginMobileTv == null) {
        break missingId;
      }

      id = R.id.aliuser_login_normal_ll;
      LinearLayout aliuserLoginNormalLl = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginNormalLl == null) {
        break missingId;
      }

      id = R.id.aliuser_login_send_smscode_btn;
      CountDownButton aliuserLoginSendSmscodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginSendSmscodeBtn == null) {
        break missingId;
      }

      id = R.id.aliuser_login_send_voicecode_tv;
      TextView aliuserLoginSendVoicecodeTv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginSendVoicecodeTv == null) {
        break missingId;
      }

      id = R.id.aliuser_login_switch_face_login;
      TextView aliuserLoginSwitchFaceLogin = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginSwitchFaceLogin == null) {
        break missingId;
      }

      id = R.id.aliuser_login_switch_more_login;
      TextView aliuserLoginSwitchMoreLogin = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginSwitchMoreLogin == null) {
        break missingId;
      }

      id = R.id.aliuser_login_switch_pwdlogin;
      TextView aliuserLoginSwitchPwdlogin = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginSwitchPwdlogin == null) {
        break missingId;
      }

      id = R.id.aliuser_login_voice_code_tv;
      TextView aliuserLoginVoiceCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginVoiceCodeTv == null) {
        break missingId;
      }

      id = R.id.aliuser_login_voice_rr;
      LinearLayout aliuserLoginVoiceRr = ViewBindings.findChildViewById(rootView, id);
      if (aliuserLoginVoiceRr == null) {
        break missingId;
      }

      id = R.id.aliuser_reg_tv;
      TextView aliuserRegTv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegTv == null) {
        break missingId;
      }

      id = R.id.aliuser_region_tv;
      TextView aliuserRegionTv = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegionTv == null) {
        break missingId;
      }

      id = R.id.aliuser_register_sms_code_et;
      EditText aliuserRegisterSmsCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRegisterSmsCodeEt == null) {
        break missingId;
      }

      id = R.id.aliuser_root_ll;
      LinearLayout aliuserRootLl = ViewBindings.findChildViewById(rootView, id);
      if (aliuserRootLl == null) {
        break missingId;
      }

      id = R.id.aliuser_send_sms_success_tip;
      TextView aliuserSendSmsSuccessTip = ViewBindings.findChildViewById(rootView, id);
      if (aliuserSendSmsSuccessTip == null) {
        break missingId;
      }

      id = R.id.common_aliuser_login_account_btn_ll;
      TextView commonAliuserLoginAccountBtnLl = ViewBindings.findChildViewById(rootView, id);
      if (commonAliuserLoginAccountBtnLl == null) {
        break missingId;
      }

      id = R.id.how_to_apply;
      TextView howToApply = ViewBindings.findChildViewById(rootView, id);
      if (howToApply == null) {
        break missingId;
      }

      // Last required lookup; getting past it means all twenty-three children were found.
      id = R.id.pcb_ea_mobile_login;
      PrivacyCheckBox pcbEaMobileLogin = ViewBindings.findChildViewById(rootView, id);
      if (pcbEaMobileLogin == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null; rootView is cast again
      // and passed twice, once as the root and once as aliuserContainersSv.
      return new AliuserFragmentEaMobileLoginBinding((ScrollView) rootView, aliuserContainersSv,
          aliuserLoginAvatar, aliuserLoginHistoryLl, aliuserLoginLoginBtn, aliuserLoginLoginBtnLl,
          aliuserLoginMobileClearIv, aliuserLoginMobileEt, aliuserLoginMobileTv,
          aliuserLoginNormalLl, aliuserLoginSendSmscodeBtn, aliuserLoginSendVoicecodeTv,
          aliuserLoginSwitchFaceLogin, aliuserLoginSwitchMoreLogin, aliuserLoginSwitchPwdlogin,
          aliuserLoginVoiceCodeTv, aliuserLoginVoiceRr, aliuserRegTv, aliuserRegionTv,
          aliuserRegisterSmsCodeEt, aliuserRootLl, aliuserSendSmsSuccessTip,
          commonAliuserLoginAccountBtnLl, howToApply, pcbEaMobileLogin);
    }
    // Reached only through a break; getResourceName turns the failed id into its full resource
    // name, so a missing how_to_apply view yields a message ending in the package:id/how_to_apply
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind or of either inflate overload never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
