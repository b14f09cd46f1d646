/*
 * Builds typed, non-null references to the views of the aliuser_fragment_ea_user_login layout so
 * callers need no findViewById calls of their own. Either inflate overload builds the view tree
 * from that layout and hands its root to bind. bind looks up each required child by id in a fixed
 * order and stops at the first id it cannot find, reporting that id by name. Only bind calls the
 * private constructor, so every public field of a returned instance is non-null and fixed for the
 * life of that instance. The root is a ScrollView, and getRoot returns it.
 */
package com.talvario.valrinor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ali.user.mobile.ui.widget.CircleImageView;
import com.talvario.designerlogin.widget.PrivacyCheckBox;
import com.talvario.valrinor.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing this
 * concrete layout; an instance only holds view references and attaches no listeners or state of
 * its own.
 */
public final class AliuserFragmentEaUserLoginBinding implements ViewBinding {
    /**
     * This is the same ScrollView object as aliuserContainersSv, since bind passes its rootView
     * argument in both positions, so the two fields always refer to one view.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final ScrollView aliuserContainersSv;

    @NonNull
    public final ImageView aliuserLoginAccountClearIv;

    @NonNull
    public final EditText aliuserLoginAccountEt;

    @NonNull
    public final RelativeLayout aliuserLoginAccountRl;

    @NonNull
    public final TextView aliuserLoginAccountTv;

    @NonNull
    public final CircleImageView aliuserLoginAvatar;

    @NonNull
    public final TextView aliuserLoginForgotPasswordTv;

    @NonNull
    public final LinearLayout aliuserLoginHistoryLl;

    @NonNull
    public final Button aliuserLoginLoginBtn;

    @NonNull
    public final LinearLayout aliuserLoginLoginBtnLl;

    @NonNull
    public final LinearLayout aliuserLoginNormalLl;

    @NonNull
    public final ImageView aliuserLoginPasswordClearIv;

    @NonNull
    public final EditText aliuserLoginPasswordEt;

    @NonNull
    public final ImageView aliuserLoginShowPasswordBtn;

    @NonNull
    public final TextView aliuserLoginSwitchFaceLogin;

    @NonNull
    public final TextView aliuserLoginSwitchMoreLogin;

    @NonNull
    public final TextView aliuserLoginSwitchSmslogin;

    @NonNull
    public final TextView aliuserRegionTv;

    @NonNull
    public final LinearLayout aliuserUserLoginLl;

    @NonNull
    public final TextView commonAliuserLoginAccountBtnLl;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView howToApply;

    @NonNull
    public final PrivacyCheckBox pcbEaLogin;

    /**
     * Private, so bind is the only way to create a binding; it stores each argument as given
     * without checking it, relying on bind having already rejected every null lookup.
     */
    private AliuserFragmentEaUserLoginBinding(@NonNull ScrollView rootView,
            @NonNull ScrollView aliuserContainersSv, @NonNull ImageView aliuserLoginAccountClearIv,
            @NonNull EditText aliuserLoginAccountEt, @NonNull RelativeLayout aliuserLoginAccountRl,
            @NonNull TextView aliuserLoginAccountTv, @NonNull CircleImageView aliuserLoginAvatar,
            @NonNull TextView aliuserLoginForgotPasswordTv,
            @NonNull LinearLayout aliuserLoginHistoryLl,
            @NonNull Button aliuserLoginLoginBtn, @NonNull LinearLayout aliuserLoginLoginBtnLl,
            @NonNull LinearLayout aliuserLoginNormalLl,
            @NonNull ImageView aliuserLoginPasswordClearIv,
            @NonNull EditText aliuserLoginPasswordEt,
            @NonNull ImageView aliuserLoginShowPasswordBtn,
            @NonNull TextView aliuserLoginSwitchFaceLogin,
            @NonNull TextView aliuserLoginSwitchMoreLogin,
            @NonNull TextView aliuserLoginSwitchSmslogin, @NonNull TextView aliuserRegionTv,
            @NonNull LinearLayout aliuserUserLoginLl,
            @NonNull TextView commonAliuserLoginAccountBtnLl, @NonNull View divider,
            @NonNull TextView howToApply, @NonNull PrivacyCheckBox pcbEaLogin) {
        this.rootView = rootView;
        this.aliuserContainersSv = aliuserContainersSv;
        this.aliuserLoginAccountClearIv = aliuserLoginAccountClearIv;
        this.aliuserLoginAccountEt = aliuserLoginAccountEt;
        this.aliuserLoginAccountRl = aliuserLoginAccountRl;
        this.aliuserLoginAccountTv = aliuserLoginAccountTv;
        this.aliuserLoginAvatar = aliuserLoginAvatar;
        this.aliuserLoginForgotPasswordTv = aliuserLoginForgotPasswordTv;
        this.aliuserLoginHistoryLl = aliuserLoginHistoryLl;
        this.aliuserLoginLoginBtn = aliuserLoginLoginBtn;
        this.aliuserLoginLoginBtnLl = aliuserLoginLoginBtnLl;
        this.aliuserLoginNormalLl = aliuserLoginNormalLl;
        this.aliuserLoginPasswordClearIv = aliuserLoginPasswordClearIv;
        this.aliuserLoginPasswordEt = aliuserLoginPasswordEt;
        this.aliuserLoginShowPasswordBtn = aliuserLoginShowPasswordBtn;
        this.aliuserLoginSwitchFaceLogin = aliuserLoginSwitchFaceLogin;
        this.aliuserLoginSwitchMoreLogin = aliuserLoginSwitchMoreLogin;
        this.aliuserLoginSwitchSmslogin = aliuserLoginSwitchSmslogin;
        this.aliuserRegionTv = aliuserRegionTv;
        this.aliuserUserLoginLl = aliuserUserLoginLl;
        this.commonAliuserLoginAccountBtnLl = commonAliuserLoginAccountBtnLl;
        this.divider = divider;
        this.howToApply = howToApply;
        this.pcbEaLogin = pcbEaLogin;
    }

    /**
     * Narrows the ViewBinding return type to ScrollView, so callers get the scroll container
     * without casting.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static AliuserFragmentEaUserLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the inflater has no container from which
        // to build LayoutParams for the root element.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AliuserFragmentEaUserLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view by hand below. The parent,
        // when given, still lets the inflater create matching LayoutParams for the root. Inflating
        // with attach true would return the parent rather than the inflated root, and bind would
        // then cast the parent to ScrollView.
        View root = inflater.inflate(R.layout.aliuser_fragment_ea_user_login, parent, false);
        // When attachToParent is true the parent must be non-null; with a null parent, addView
        // throws NullPointerException before any binding is made.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is bound after it is attached, so a missing view is reported only after the
        // tree is already in the parent.
        return bind(root);
    }

    @NonNull
    public static AliuserFragmentEaUserLoginBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so a failed lookup can be reported by name.
        int id;
        // Labeled block: each failed lookup breaks out of it and skips the return, so the code
        // after the block runs only when some id was not found.
        missingId: {
            // This cast runs before any lookup, so a root that is not a ScrollView fails with
            // ClassCastException rather than the missing-view exception below. The root itself is
            // never looked up by id.
            ScrollView aliuserContainersSv = (ScrollView) rootView;

            id = R.id.aliuser_login_account_clear_iv;
            // findChildViewById searches beneath rootView, and its generic result is cast to the
            // declared type on assignment. A view that exists under this id but is not an
            // ImageView therefore throws ClassCastException rather than being reported as missing.
            ImageView aliuserLoginAccountClearIv = ViewBindings.findChildViewById(rootView, id);
            if (aliuserLoginAccountClearIv == null) {
                break missingId;
            }

            // Lookups run in a fixed order and id is reassigned before each one, so when several
            // views are absent only the first in this order is named. For example, if both the
            // account EditText and the avatar are missing, the message names
            // aliuser_login_account_et.
            id = R.id.aliuser_login_account_et;
            EditText aliuserLoginAccountEt = ViewBindings.findChildViewById(rootView, id);
            if (aliuserLoginAccountEt == null) {
                break missingId;
            }

            id = R.id.aliuser_login_account_rl;
            RelativeLayout aliuserLoginAccountRl = ViewBindings.findChildViewById(rootView, id);
            if (aliuserLoginAccountRl == null) {
                break missingId;
            }

            id = R.id.aliuser_login_account_tv;
            TextView aliuserLoginAccountTv = ViewBindings.findChildViewById(rootView, id);
            if (aliuserLoginAccountTv == null) {
                break missingId;
            }

            id = R.id.aliuser_login_avatar;
            // CircleImageView comes from a library package, so the view under this id must be that
            // exact class or a subclass of it.
            CircleImageView aliuserLoginAvatar = ViewBindings.findChildViewById(rootView, id);
            if (aliuserLoginAvatar == null) {
                break missingId;
            }

            id = R.id.aliuser_login_forgot_password_tv;
            TextView aliuserLoginForgotPasswordTv = ViewBindings.findChildViewById(rootView, id);
            if (aliuserLoginForgotPasswordTv == null) {
                break missingId;
            }

            id = R.id.aliuser_login_history_ll;
            LinearLayout aliuserLoginHistoryLl = ViewBindings.findChildViewById(rootView, id);
            if (aliuserLoginHistoryLl == null) {
                break missingId;
            }

            id = R.id.aliuser_login_login_btn;
            // The button and its surrounding LinearLayout have separate ids, and each must be
            // present for the binding to succeed.
            Button aliuserLoginLoginBtn = ViewBindings.findChildViewById(rootView, id);
            if (aliuserLoginLoginBtn == null) {
                break missingId;
            }

            id = R.id.aliuser_login_login_btn_ll;
            LinearLayout aliuserLoginLoginBtnLl = ViewBindings.findChildViewById(rootView, id);
            if (aliuserLoginLoginBtnLl == null) {
                break missingId;
            }

            id = R.id.aliuser_login_normal_ll;
            LinearLayout aliuserLoginNormalLl = ViewBindings.findChildViewById(rootView, id);
            if (aliuserLoginNormalLl == null) {
                break missingId;
            }

            id = R.id.aliuser_login_password_clear_iv;
            ImageView aliuserLoginPasswordClearIv = ViewBindings.findChildViewById(rootView, id);
            if (aliuserLoginPasswordClearIv == null) {
                break missingId;
            }

            id = R.id.aliuser_login_password_et;
            EditText aliuserLoginPasswordEt = ViewBindings.findChildViewById(rootView, id);
            if (aliuserLoginPasswordEt == null) {
                break missingId;
            }

            id = R.id.aliuser_login_show_password_btn;
            ImageView aliuserLoginShowPasswordBtn = ViewBindings.findChildViewById(rootView, id);
            if (aliuserLoginShowPasswordBtn == null) {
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

            id = R.id.aliuser_login_switch_smslogin;
            TextView aliuserLoginSwitchSmslogin = ViewBindings.findChildViewById(rootView, id);
            if (aliuserLoginSwitchSmslogin == null) {
                break missingId;
            }

            id = R.id.aliuser_region_tv;
            TextView aliuserRegionTv = ViewBindings.findChildViewById(rootView, id);
            if (aliuserRegionTv == null) {
                break missingId;
            }

            id = R.id.aliuser_user_login_ll;
            LinearLayout aliuserUserLoginLl = ViewBindings.findChildViewById(rootView, id);
            if (aliuserUserLoginLl == null) {
                break missingId;
            }

            id = R.id.common_aliuser_login_account_btn_ll;
            TextView commonAliuserLoginAccountBtnLl = ViewBindings.findChildViewById(rootView, id);
            if (commonAliuserLoginAccountBtnLl == null) {
                break missingId;
            }

            id = R.id.divider;
            // Declared as plain View, so a view of any class with the divider id passes this
            // check.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.how_to_apply;
            TextView howToApply = ViewBindings.findChildViewById(rootView, id);
            if (howToApply == null) {
                break missingId;
            }

            id = R.id.pcb_ea_login;
            // This is the last of 22 child lookups; reaching the return below means every one of
            // them resolved.
            PrivacyCheckBox pcbEaLogin = ViewBindings.findChildViewById(rootView, id);
            if (pcbEaLogin == null) {
                break missingId;
            }

            // The second cast of rootView cannot fail, because the same cast already succeeded at
            // the start of the block.
            return new AliuserFragmentEaUserLoginBinding((ScrollView) rootView, aliuserContainersSv,
                    aliuserLoginAccountClearIv, aliuserLoginAccountEt, aliuserLoginAccountRl,
                    aliuserLoginAccountTv, aliuserLoginAvatar, aliuserLoginForgotPasswordTv,
                    aliuserLoginHistoryLl, aliuserLoginLoginBtn, aliuserLoginLoginBtnLl,
                    aliuserLoginNormalLl, aliuserLoginPasswordClearIv, aliuserLoginPasswordEt,
                    aliuserLoginShowPasswordBtn, aliuserLoginSwitchFaceLogin,
                    aliuserLoginSwitchMoreLogin, aliuserLoginSwitchSmslogin, aliuserRegionTv,
                    aliuserUserLoginLl, commonAliuserLoginAccountBtnLl, divider, howToApply,
                    pcbEaLogin);
        }
        // getResourceName turns the numeric id into its full name in package:type/entry form. For
        // example, a missing how_to_apply view yields a message ending in :id/how_to_apply. If the
        // id has no name in these resources, this call itself throws Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception propagates out of bind and out of either inflate call, so callers receive
        // either a complete binding or no binding at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
