package com.ali.user.mobile.login.ui;

import android.view.View;
import android.widget.Toast;

import com.ali.user.mobile.base.ui.BaseFragment;
import com.ali.user.mobile.login.presenter.UserLoginPresenter;
import com.ali.user.mobile.model.LoginParam;

/**
 * Stand-in for the sign-in SDK's account-and-password login fragment: the login button signs in
 * (no server) the account typed into the account field; the "more" entry shows the bottom menu;
 * the SMS switch and the register link open the mobile login and mobile register fragments.
 */
public class AliUserLoginFragment extends BaseFragment {
    protected UserLoginPresenter mUserLoginPresenter;
    protected View mRegTV;

    @Override
    protected String[] defaultFields() {
        return new String[]{"aliuser_login_account_et", "aliuser_login_password_et"};
    }

    @Override
    protected String defaultButton() {
        return "aliuser_login_login_btn";
    }

    @Override
    protected void initViews(View view) {
        LoginParam param = LoginParam.fromArguments(getArguments());
        mUserLoginPresenter = new UserLoginPresenter(param);
        mRegTV = findViewByName(view, "aliuser_reg_tv");
        listen(view, "aliuser_login_login_btn", "aliuser_reg_tv", "aliuser_login_more_login", "aliuser_login_switch_more_login",
                "aliuser_login_switch_smslogin");
    }

    protected String accountFieldName() {
        return "aliuser_login_account_et";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == idOf("aliuser_login_login_btn")) {
            LoginParam param = mUserLoginPresenter.getLoginParam();
            param.loginAccount = textOf(accountFieldName());
            param.loginPassword = textOf("aliuser_login_password_et");
            if (empty(param.loginAccount)) {
                Toast.makeText(v.getContext(), "account is empty", Toast.LENGTH_SHORT).show();
                return;
            }
            if (mUserLoginPresenter.login() && mUserLoginActivity != null) {
                mUserLoginActivity.onSignedIn();
            }
        } else if (id == idOf("aliuser_login_more_login") || id == idOf("aliuser_login_switch_more_login")) {
            showBottomMenu();
        } else if (id == idOf("aliuser_login_switch_smslogin") && mUserLoginActivity != null) {
            mUserLoginActivity.gotoMobileLoginFragment(mUserLoginActivity.getIntent());
        } else if (id == idOf("aliuser_reg_tv") && mUserLoginActivity != null) {
            mUserLoginActivity.gotoMobileRegisterFragment(mUserLoginActivity.getIntent());
        }
    }

    protected void showBottomMenu() {
    }

    @Override
    public String getPageName() {
        return "Page_Login1";
    }
}
